/*
 * View binding for the apps layout: inflate produces the view tree and bind collects the banner,
 * container, scrollable host, text view and pager into one holder whose fields never change.
 * Lookups run in a fixed order and stop at the first absent view, which is reported by resource
 * name in a NullPointerException. The root SmartRefreshLayout is exposed both through getRoot and
 * as refreshLayout.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.o3.o3wallet.R;
import com.o3.o3wallet.components.NestedScrollableHost;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public final class FragmentAppsBinding implements ViewBinding {
    @NonNull
    private final SmartRefreshLayout rootView;

    @NonNull
    public final Banner banner;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final NestedScrollableHost scrollableHost;

    @NonNull
    public final TextView textView;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Refers to the same view as rootView.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    private FragmentAppsBinding(@NonNull SmartRefreshLayout rootView, @NonNull Banner banner,
            @NonNull LinearLayout container, @NonNull NestedScrollableHost scrollableHost,
            @NonNull TextView textView, @NonNull ViewPager2 viewPager,
            @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.banner = banner;
        this.container = container;
        this.scrollableHost = scrollableHost;
        this.textView = textView;
        this.viewPager = viewPager;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAppsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout parameters from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAppsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_apps, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, which requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAppsBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the ID before searching so the code after the block can name the
        // missing view; for example, if the banner exists but the next lookup returns null, id
        // still holds that value and its resource name goes into the message.
        missingId: {
            id = R.id.banner;
            Banner banner = (Banner) rootView.findViewById(id);
            if (banner == null) {
                break missingId;
            }

            // This ID is written as a literal integer instead of an R.id constant; it is looked up
            // and reported the same way as the others.
            id = 2131296517;
            LinearLayout container = (LinearLayout) rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            id = R.id.scrollableHost;
            NestedScrollableHost scrollableHost = (NestedScrollableHost) rootView.findViewById(id);
            if (scrollableHost == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = (TextView) rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = (ViewPager2) rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a SmartRefreshLayout.
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

            return new FragmentAppsBinding((SmartRefreshLayout) rootView, banner, container,
                    scrollableHost, textView, viewPager, refreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
