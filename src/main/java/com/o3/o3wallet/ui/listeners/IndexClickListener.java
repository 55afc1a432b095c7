package com.o3.o3wallet.ui.listeners;

import android.view.View;

/** The click listener the binding classes give a view for an onClick expression; it reports which one by sourceId. */
public final class IndexClickListener implements View.OnClickListener {
    public interface Listener {
        void _internalCallbackOnItemClick(int sourceId, View view);
    }

    private final Listener mListener;
    private final int mSourceId;

    public IndexClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        mListener._internalCallbackOnItemClick(mSourceId, view);
    }
}
