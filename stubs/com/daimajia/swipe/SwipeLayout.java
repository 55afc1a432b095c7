// Stand-in for daimajia AndroidSwipeLayout 1.2.0's SwipeLayout (not on Maven Central): the last child (surface)
// slides left by touch or open() to show the child under it (bottom view), close() slides it back.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {
    public enum Status { Middle, Open, Close }

    public interface SwipeListener {
        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private final int touchSlop;
    private float downX, downTranslation;
    private boolean dragging;
    private Status notified = Status.Close;

    public SwipeLayout(Context context) { this(context, null); }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addSwipeListener(SwipeListener l) { swipeListeners.add(l); }

    public void removeSwipeListener(SwipeListener l) { swipeListeners.remove(l); }

    public View getSurfaceView() { return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1); }

    public View getCurrentBottomView() { return getChildCount() < 2 ? null : getChildAt(getChildCount() - 2); }

    private int dragDistance() {
        View bottom = getCurrentBottomView();
        return bottom == null ? 0 : bottom.getWidth();
    }

    public Status getOpenStatus() {
        View surface = getSurfaceView();
        float x = surface == null ? 0 : -surface.getTranslationX();
        return x <= 0 ? Status.Close : x >= dragDistance() ? Status.Open : Status.Middle;
    }

    public void open() { slideTo(-dragDistance()); }

    public void close() { slideTo(0); }

    private void slideTo(float x) {
        View surface = getSurfaceView();
        if (surface == null) return;
        surface.setTranslationX(x);
        Status now = getOpenStatus();
        if (now == notified || now == Status.Middle) return;
        notified = now;
        for (SwipeListener l : new ArrayList<>(swipeListeners)) {
            if (now == Status.Open) l.onOpen(this);
            else l.onClose(this);
        }
    }

    // The bottom view lies against the right edge, under the surface.
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View b = getCurrentBottomView();
        if (b != null) {
            int r = getWidth() - getPaddingRight();
            b.layout(r - b.getMeasuredWidth(), b.getTop(), r, b.getBottom());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) { return track(ev) || super.onInterceptTouchEvent(ev); }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (track(ev)) return true;
        return super.onTouchEvent(ev) || ev.getActionMasked() == MotionEvent.ACTION_DOWN;
    }

    private boolean track(MotionEvent ev) {
        View surface = getSurfaceView();
        if (surface == null || dragDistance() == 0) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downTranslation = surface.getTranslationX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop) {
                    dragging = true;
                    setPressed(false);
                    cancelLongPress();
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) surface.setTranslationX(Math.max(-dragDistance(), Math.min(0, downTranslation + dx)));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean was = dragging;
                dragging = false;
                if (was) {
                    if (-surface.getTranslationX() > dragDistance() / 2f) open();
                    else close();
                }
                return was;
        }
        return dragging;
    }
}
