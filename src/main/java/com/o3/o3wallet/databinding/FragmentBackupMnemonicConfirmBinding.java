/*
 * View binding for the backup mnemonic confirm layout: a LinearLayout root holding two recycler
 * views, four text views, a status space view and a title bar. inflate builds the tree and hands
 * it to bind, which looks up the eight required children in a fixed order. Success yields one
 * holder with every view kept in a final field. The first absent child instead aborts with a
 * NullPointerException that names its resource.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.o3.o3wallet.R;
import com.o3.o3wallet.components.StatusSpaceView;
import com.o3.o3wallet.components.TitleBarView;

public final class FragmentBackupMnemonicConfirmBinding implements ViewBinding {
    /**
     * The view handed to bind, exposed through getRoot and cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView firstRecyclerView;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final RecyclerView secondRecyclerView;

    @NonNull
    public final TextView thirdTextView;

    @NonNull
    public final TextView fourthTextView;

    @NonNull
    public final StatusSpaceView statusSpaceView;

    @NonNull
    public final TitleBarView titleBarView;

    private FragmentBackupMnemonicConfirmBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView firstRecyclerView, @NonNull TextView firstTextView,
            @NonNull TextView secondTextView, @NonNull RecyclerView secondRecyclerView,
            @NonNull TextView thirdTextView, @NonNull TextView fourthTextView,
            @NonNull StatusSpaceView statusSpaceView, @NonNull TitleBarView titleBarView) {
        this.rootView = rootView;
        this.firstRecyclerView = firstRecyclerView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.secondRecyclerView = secondRecyclerView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
        this.statusSpaceView = statusSpaceView;
        this.titleBarView = titleBarView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBackupMnemonicConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root is not attached and gets no layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBackupMnemonicConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_backup_mnemonic_confirm, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, which then requires parent to be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBackupMnemonicConfirmBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup, so a break leaves it holding the ID of the missing
        // view for the message built after the block.
        missingId: {
            id = R.id.firstRecyclerView;
            RecyclerView firstRecyclerView = (RecyclerView) rootView.findViewById(id);
            if (firstRecyclerView == null) {
                break missingId;
            }

            id = R.id.firstTextView;
            TextView firstTextView = (TextView) rootView.findViewById(id);
            if (firstTextView == null) {
                break missingId;
            }

            // This lookup and the third and fourth text view lookups use literal integer IDs
            // instead of R.id constants; they are searched and reported like the rest.
            id = 2131296564;
            TextView secondTextView = (TextView) rootView.findViewById(id);
            if (secondTextView == null) {
                break missingId;
            }

            id = R.id.secondRecyclerView;
            // A match of the wrong class fails this cast with ClassCastException rather than
            // taking the missing-view path.
            RecyclerView secondRecyclerView = (RecyclerView) rootView.findViewById(id);
            if (secondRecyclerView == null) {
                break missingId;
            }

            id = 2131296567;
            TextView thirdTextView = (TextView) rootView.findViewById(id);
            if (thirdTextView == null) {
                break missingId;
            }

            id = 2131296568;
            TextView fourthTextView = (TextView) rootView.findViewById(id);
            if (fourthTextView == null) {
                break missingId;
            }

            id = R.id.status_space_view;
            StatusSpaceView statusSpaceView = (StatusSpaceView) rootView.findViewById(id);
            if (statusSpaceView == null) {
                break missingId;
            }

            id = R.id.titleBarView;
            TitleBarView titleBarView = (TitleBarView) rootView.findViewById(id);
            if (titleBarView == null) {
                break missingId;
            }

            // Argument order must match the private constructor, which interleaves the views as
            // firstRecyclerView, firstTextView, secondTextView, secondRecyclerView.
            return new FragmentBackupMnemonicConfirmBinding((LinearLayout) rootView,
                    firstRecyclerView, firstTextView, secondTextView, secondRecyclerView,
                    thirdTextView, fourthTextView, statusSpaceView, titleBarView);
        }
        // If both secondRecyclerView and titleBarView are absent, the break happens at
        // secondRecyclerView, so only that name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
