/*
 * Auto-advancing carousel: attaching starts a task that reposts itself every 3 seconds, each run
 * smooth-scrolls one item right or jumps back to item 0, and detaching removes the task. Without
 * an adapter, with fewer than two items or with a non-linear layout manager it stays still.
 */
package com.veltanex.veltanex.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Horizontal list that, while attached, scrolls one item forward every few seconds and goes back
 * to the first item after the last one has come into view.
 */
public class RExLoopRecyclerView extends RecyclerView {
    private static final long INTERVAL = 3000;

    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            scrollToNext();
            postDelayed(this, INTERVAL);
        }
    };

    public RExLoopRecyclerView(Context context) {
        this(context, null);
    }

    public RExLoopRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RExLoopRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A layout manager already set by the superclass constructor is kept.
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        }
    }

    private void scrollToNext() {
        Adapter adapter = getAdapter();
        if (adapter == null || adapter.getItemCount() < 2 || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
        // Example: 5 items with item 2 first visible give next 3; NO_POSITION (-1) gives 0, which
        // resets below.
        int next = manager.findFirstVisibleItemPosition() + 1;
        // Once the tail is in view and the list cannot scroll further right, it jumps to item 0
        // without animation.
        if (next <= 0 || next >= adapter.getItemCount() || !canScrollHorizontally(1)) {
            scrollToPosition(0);
            return;
        }
        // Lines the next item up with the list's left edge.
        LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
            @Override
            protected int getHorizontalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        scroller.setTargetPosition(next);
        manager.startSmoothScroll(scroller);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first stops a repeated attach from queuing a second loop.
        removeCallbacks(autoScroll);
        postDelayed(autoScroll, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoScroll);
        super.onDetachedFromWindow();
    }
}
