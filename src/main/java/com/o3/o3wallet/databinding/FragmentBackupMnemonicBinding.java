/*
 * View binding for the backup mnemonic layout: a LinearLayout root holding a recycler view, four
 * text views, a status space view and a title bar. inflate turns the layout into views and calls
 * bind, which searches the tree for each required child in turn. The first absent child ends the
 * search with a NullPointerException naming its resource. Otherwise all seven children and the
 * root go into one holder that never changes.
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

public final class FragmentBackupMnemonicBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final TextView thirdTextView;

    @NonNull
    public final TextView fourthTextView;

    @NonNull
    public final StatusSpaceView statusSpaceView;

    @NonNull
    public final TitleBarView titleBarView;

    /**
     * Only reachable through bind, so every argument is a view already found in the same tree.
     */
    private FragmentBackupMnemonicBinding(@NonNull LinearLayout rootView,
            @NonNull TextView firstTextView, @NonNull RecyclerView recyclerView,
            @NonNull TextView secondTextView, @NonNull TextView thirdTextView,
            @NonNull TextView fourthTextView, @NonNull StatusSpaceView statusSpaceView,
            @NonNull TitleBarView titleBarView) {
        this.rootView = rootView;
        this.firstTextView = firstTextView;
        this.recyclerView = recyclerView;
        this.secondTextView = secondTextView;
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
    public static FragmentBackupMnemonicBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with a null parent and attachToParent false, so
        // the root is neither attached nor given layout parameters from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBackupMnemonicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false gives the root the parent's layout parameters
        // while still returning the root itself.
        View root = inflater.inflate(R.layout.fragment_backup_mnemonic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBackupMnemonicBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes id first and the statement after the block reads it, so reordering
        // these steps changes which view a failure names.
        missingId: {
            id = R.id.firstTextView;
            TextView firstTextView = (TextView) rootView.findViewById(id);
            if (firstTextView == null) {
                break missingId;
            }

            // This ID is a literal integer rather than an R.id constant; lookup and failure
            // reporting work the same as for the others.
            id = 2131296569;
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.secondTextView;
            TextView secondTextView = (TextView) rootView.findViewById(id);
            if (secondTextView == null) {
                break missingId;
            }

            id = R.id.thirdTextView;
            TextView thirdTextView = (TextView) rootView.findViewById(id);
            if (thirdTextView == null) {
                break missingId;
            }

            id = R.id.fourthTextView;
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

            // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new FragmentBackupMnemonicBinding((LinearLayout) rootView, firstTextView,
                    recyclerView, secondTextView, thirdTextView, fourthTextView, statusSpaceView,
                    titleBarView);
        }
        // For example, if titleBarView alone is missing, id holds R.id.titleBarView here and its
        // full resource name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
