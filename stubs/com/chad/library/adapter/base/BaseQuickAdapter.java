// Stand-in for BaseRecyclerViewAdapterHelper 3.x BaseQuickAdapter (JitPack only): the members the app calls.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    public static final int FOOTER_VIEW = 0x10000333;
    public static final int EMPTY_VIEW = 0x10000555;

    private final int layoutResId;
    private List<T> data;
    private RecyclerView recyclerView;
    private FrameLayout emptyLayout;
    private LinearLayout footerLayout;
    private boolean footerWithEmptyEnable;
    private boolean animationEnable;
    private int lastPosition = -1;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private final LinkedHashSet<Integer> childClickViewIds = new LinkedHashSet<>();

    public BaseQuickAdapter(int layoutResId) { this(layoutResId, null); }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
    }

    protected abstract void convert(VH holder, T item);

    public List<T> getData() { return data; }

    public void setData(List<T> list) { data = list == null ? new ArrayList<>() : list; }

    public RecyclerView getRecyclerView() { return recyclerView; }

    public Context getContext() { return recyclerView.getContext(); }

    public T getItem(int position) { return data.get(position); }

    public void setNewInstance(List<T> list) {
        if (list == data) return;
        setData(list);
        lastPosition = -1;
        notifyDataSetChanged();
    }

    public void setList(Collection<? extends T> list) {
        List<T> copy = list == null ? new ArrayList<>() : new ArrayList<>(list);
        data.clear();
        data.addAll(copy);
        lastPosition = -1;
        notifyDataSetChanged();
    }

    public void addData(T item) { data.add(item); changed(data.size() - 1, 1); }

    public void addData(int position, T item) { data.add(position, item); changed(position, 1); }

    public void addData(Collection<? extends T> items) {
        data.addAll(items);
        changed(data.size() - items.size(), items.size());
    }

    public void remove(T item) {
        int i = data.indexOf(item);
        if (i != -1) removeAt(i);
    }

    public void removeAt(int position) {
        if (position >= data.size()) return;
        data.remove(position);
        if (data.isEmpty()) notifyDataSetChanged();
        else notifyItemRemoved(position);
    }

    private void changed(int start, int count) {
        if (data.size() == count) notifyDataSetChanged();
        else notifyItemRangeInserted(start, count);
    }

    private boolean hasEmptyLayout() { return emptyLayout != null && emptyLayout.getChildCount() > 0; }

    private boolean hasEmptyView() { return hasEmptyLayout() && data.isEmpty(); }

    private int footerCount() { return footerLayout != null && footerLayout.getChildCount() > 0 ? 1 : 0; }

    public FrameLayout getEmptyLayout() { return emptyLayout; }

    public void setEmptyView(View emptyView) {
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
            ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
            emptyLayout.setLayoutParams(lp == null ? new ViewGroup.LayoutParams(-1, -1) : new ViewGroup.LayoutParams(lp.width, lp.height));
        }
        emptyLayout.removeAllViews();
        emptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    public void setFooterView(View view) {
        if (footerLayout == null) {
            footerLayout = new LinearLayout(view.getContext());
            footerLayout.setOrientation(LinearLayout.VERTICAL);
            footerLayout.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        }
        footerLayout.removeAllViews();
        footerLayout.addView(view);
        notifyDataSetChanged();
    }

    public void setFooterWithEmptyEnable(boolean enable) { footerWithEmptyEnable = enable; }

    public boolean getAnimationEnable() { return animationEnable; }

    public void setAnimationEnable(boolean enable) { animationEnable = enable; }

    public void setOnItemClickListener(OnItemClickListener listener) { onItemClickListener = listener; }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) { onItemChildClickListener = listener; }

    public void addChildClickViewIds(int... viewIds) { for (int id : viewIds) childClickViewIds.add(id); }

    @Override
    public int getItemCount() {
        if (hasEmptyView()) return footerWithEmptyEnable ? 1 + footerCount() : 1;
        return data.size() + footerCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (hasEmptyView()) return position == 0 ? EMPTY_VIEW : FOOTER_VIEW;
        return position < data.size() ? super.getItemViewType(position) : FOOTER_VIEW;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == EMPTY_VIEW || viewType == FOOTER_VIEW) {
            View v = viewType == EMPTY_VIEW ? emptyLayout : footerLayout;
            if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
            return createBaseViewHolder(v);
        }
        VH holder = createBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
        bindViewClickListener(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        int type = holder.getItemViewType();
        if (type != EMPTY_VIEW && type != FOOTER_VIEW) convert(holder, getItem(position));
    }

    @Override
    public void onViewAttachedToWindow(VH holder) {
        int pos = holder.getLayoutPosition();
        if (animationEnable && pos > lastPosition && holder.getItemViewType() != EMPTY_VIEW) {
            holder.itemView.setAlpha(0f);
            holder.itemView.animate().alpha(1f).setDuration(300).start();
            lastPosition = pos;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView rv) { recyclerView = rv; }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView rv) { recyclerView = null; }

    private void bindViewClickListener(VH holder) {
        if (onItemClickListener != null) holder.itemView.setOnClickListener(v -> {
            int p = holder.getAdapterPosition();
            if (p != RecyclerView.NO_POSITION) onItemClickListener.onItemClick(this, v, p);
        });
        if (onItemChildClickListener != null) for (int id : childClickViewIds) {
            View child = holder.itemView.findViewById(id);
            if (child == null) continue;
            child.setClickable(true);
            child.setOnClickListener(v -> {
                int p = holder.getAdapterPosition();
                if (p != RecyclerView.NO_POSITION) onItemChildClickListener.onItemChildClick(this, v, p);
            });
        }
    }

    // As the library does: the view holder class is the adapter's VH type argument, made with its (View) constructor.
    @SuppressWarnings("unchecked")
    protected VH createBaseViewHolder(View view) {
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (!(t instanceof ParameterizedType)) continue;
            for (Type a : ((ParameterizedType) t).getActualTypeArguments()) {
                if (a instanceof ParameterizedType) a = ((ParameterizedType) a).getRawType();
                if (a instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) a)) {
                    try {
                        Constructor<?> k = ((Class<?>) a).getDeclaredConstructor(View.class);
                        k.setAccessible(true);
                        return (VH) k.newInstance(view);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return (VH) new BaseViewHolder(view);
    }
}
