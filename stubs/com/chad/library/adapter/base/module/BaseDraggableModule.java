// Stand-in for BaseRecyclerViewAdapterHelper 3.x module.BaseDraggableModule (JitPack only): drag-to-reorder of an adapter's data.
package com.chad.library.adapter.base.module;

import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import java.util.Collections;
import java.util.List;

public class BaseDraggableModule {
    private final BaseQuickAdapter<?, ?> adapter;
    private final DragAndSwipeCallback itemTouchHelperCallback = new DragAndSwipeCallback(this);
    private boolean dragEnabled, swipeEnabled;
    private OnItemDragListener onItemDragListener;

    public BaseDraggableModule(BaseQuickAdapter<?, ?> adapter) { this.adapter = adapter; }

    public boolean isDragEnabled() { return dragEnabled; }

    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }

    public boolean isSwipeEnabled() { return swipeEnabled; }

    public void setSwipeEnabled(boolean enabled) { swipeEnabled = enabled; }

    public DragAndSwipeCallback getItemTouchHelperCallback() { return itemTouchHelperCallback; }

    public void setOnItemDragListener(OnItemDragListener listener) { onItemDragListener = listener; }

    public void onItemDragStart(RecyclerView.ViewHolder holder) {
        if (onItemDragListener != null) onItemDragListener.onItemDragStart(holder, holder.getAdapterPosition());
    }

    public void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int from = source.getAdapterPosition(), to = target.getAdapterPosition();
        List<?> data = adapter.getData();
        if (from >= 0 && to >= 0 && from < data.size() && to < data.size()) {
            if (from < to) for (int i = from; i < to; i++) Collections.swap(data, i, i + 1);
            else for (int i = from; i > to; i--) Collections.swap(data, i, i - 1);
            adapter.notifyItemMoved(from, to);
        }
        if (onItemDragListener != null) onItemDragListener.onItemDragMoving(source, from, target, to);
    }

    public void onItemDragEnd(RecyclerView.ViewHolder holder) {
        if (onItemDragListener != null) onItemDragListener.onItemDragEnd(holder, holder.getAdapterPosition());
    }

    public void onItemSwiped(RecyclerView.ViewHolder holder) { adapter.removeAt(holder.getAdapterPosition()); }
}
