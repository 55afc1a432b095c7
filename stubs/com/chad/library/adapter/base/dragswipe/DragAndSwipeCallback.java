// Stand-in for BaseRecyclerViewAdapterHelper 3.x dragswipe.DragAndSwipeCallback (JitPack only): ItemTouchHelper callback over a BaseDraggableModule.
package com.chad.library.adapter.base.dragswipe;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseDraggableModule;

public class DragAndSwipeCallback extends ItemTouchHelper.Callback {
    private final BaseDraggableModule module;
    private int dragMoveFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
    private boolean dragging;

    public DragAndSwipeCallback(BaseDraggableModule module) { this.module = module; }

    public void setDragMoveFlags(int flags) { dragMoveFlags = flags; }

    @Override
    public boolean isLongPressDragEnabled() { return module.isDragEnabled(); }

    @Override
    public boolean isItemViewSwipeEnabled() { return module.isSwipeEnabled(); }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        int type = holder.getItemViewType();
        if (type == BaseQuickAdapter.EMPTY_VIEW || type == BaseQuickAdapter.FOOTER_VIEW) return 0;
        return makeMovementFlags(dragMoveFlags, ItemTouchHelper.END);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        return source.getItemViewType() == target.getItemViewType();
    }

    @Override
    public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder source, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
        super.onMoved(recyclerView, source, fromPos, target, toPos, x, y);
        module.onItemDragMoving(source, target);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder holder, int actionState) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && holder != null) {
            dragging = true;
            module.onItemDragStart(holder);
        }
        super.onSelectedChanged(holder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        super.clearView(recyclerView, holder);
        if (dragging) {
            dragging = false;
            module.onItemDragEnd(holder);
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder holder, int direction) { module.onItemSwiped(holder); }
}
