/*
 * View binding for the backup layout: a LinearLayout root with three text views, an image view, a
 * status space view and a title bar. inflate builds the tree and passes it to bind, which finds
 * each child by ID and stops at the first one absent. On success it returns a holder whose fields
 * are fixed for its lifetime.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.o3.o3wallet.R;
import com.o3.o3wallet.components.StatusSpaceView;
import com.o3.o3wallet.components.TitleBarView;

public final class FragmentBackupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView thirdTextView;

    @NonNull
    public final StatusSpaceView statusSpaceView;

    @NonNull
    public final TitleBarView titleBarView;

    /**
     * Private, so instances come only from bind, which has already checked that every view is
     * present.
     */
    private FragmentBackupBinding(@NonNull LinearLayout rootView, @NonNull TextView firstTextView,
            @NonNull TextView secondTextView, @NonNull ImageView imageView,
            @NonNull TextView thirdTextView, @NonNull StatusSpaceView statusSpaceView,
            @NonNull TitleBarView titleBarView) {
        this.rootView = rootView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.imageView = imageView;
        this.thirdTextView = thirdTextView;
        this.statusSpaceView = statusSpaceView;
        this.titleBarView = titleBarView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBackupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBackupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so this returns the inflated root itself; attachment, if wanted,
        // happens on the next lines.
        View root = inflater.inflate(R.layout.fragment_backup, parent, false);
        if (attachToParent) {
            // Needs parent to be non-null, as addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBackupBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the ID of the lookup in progress, so after a break the code below can
        // name exactly the view that was absent.
        missingId: {
            // A literal integer ID is used for this lookup in place of an R.id constant; a miss is
            // reported through getResourceName the same way.
            id = 2131296560;
            TextView firstTextView = (TextView) rootView.findViewById(id);
            if (firstTextView == null) {
                break missingId;
            }

            id = R.id.secondTextView;
            TextView secondTextView = (TextView) rootView.findViewById(id);
            if (secondTextView == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = (ImageView) rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.thirdTextView;
            TextView thirdTextView = (TextView) rootView.findViewById(id);
            if (thirdTextView == null) {
                break missingId;
            }

            id = R.id.status_space_view;
            // A view with this ID but of another class fails the cast with ClassCastException,
            // which is not turned into the missing-view message.
            StatusSpaceView statusSpaceView = (StatusSpaceView) rootView.findViewById(id);
            if (statusSpaceView == null) {
                break missingId;
            }

            id = R.id.titleBarView;
            TitleBarView titleBarView = (TitleBarView) rootView.findViewById(id);
            if (titleBarView == null) {
                break missingId;
            }

            return new FragmentBackupBinding((LinearLayout) rootView, firstTextView, secondTextView,
                    imageView, thirdTextView, statusSpaceView, titleBarView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
