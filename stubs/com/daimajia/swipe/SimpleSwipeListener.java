// Stand-in for daimajia AndroidSwipeLayout 1.2.0's SimpleSwipeListener (not on Maven Central): a SwipeListener doing nothing.
package com.daimajia.swipe;

public class SimpleSwipeListener implements SwipeLayout.SwipeListener {
    @Override
    public void onOpen(SwipeLayout layout) {
    }

    @Override
    public void onClose(SwipeLayout layout) {
    }
}
