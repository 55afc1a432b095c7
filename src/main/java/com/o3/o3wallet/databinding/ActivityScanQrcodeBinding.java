/*
 * Gives a typed reference to the barcode scanning view of the activity_scan_qrcode layout, a
 * DecoratedBarcodeView from the com.journeyapps library, held under a ConstraintLayout root. The
 * inflate overloads inflate the layout and then call bind. bind returns the binding or throws,
 * naming the missing view's ID.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.o3.o3wallet.R;

public final class ActivityScanQrcodeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Final and non-null once built, so callers can use the scanner view without a null check.
     */
    @NonNull
    public final DecoratedBarcodeView barcodeView;

    private ActivityScanQrcodeBinding(@NonNull ConstraintLayout rootView,
            @NonNull DecoratedBarcodeView barcodeView) {
        this.rootView = rootView;
        this.barcodeView = barcodeView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityScanQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityScanQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent provides layout params only; attach false makes inflate return the root, and
        // addView below attaches it when asked, requiring a non-null parent.
        View root = inflater.inflate(R.layout.activity_scan_qrcode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityScanQrcodeBinding bind(@NonNull View rootView) {
        // Reports the ID of the required view if it is missing.
        int id;
        missingId: {
            // Only one lookup, so a failure always reports this ID.
            id = 2131296651;
            DecoratedBarcodeView barcodeView = rootView.findViewById(id);
            if (barcodeView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast; otherwise ClassCastException is
            // thrown.
            return new ActivityScanQrcodeBinding((ConstraintLayout) rootView, barcodeView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
