/*
 * Stand-in for the carousel library's layout manager (not served by Maven Central): a horizontal
 * row of pages that scrolls a page into the centre and tells its listener which page it settled on.
 * The member names are the ones the callers use.
 */
package com.leochuan;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ViewPagerLayoutManager extends LinearLayoutManager {
    private a_2 pageListener;
    private int selectedPosition;

    public ViewPagerLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    /**
     * Listens for the page that the row settles on.
     */
    public void a(a_2 pageListener) {
        this.pageListener = pageListener;
    }

    /**
     * Whether pages scrolled out are handed back to the pool when the row is detached.
     */
    public void d(boolean recycleChildrenOnDetach) {
        setRecycleChildrenOnDetach(recycleChildrenOnDetach);
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (pageListener == null) {
            return;
        }
        pageListener.b(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            int centred = centredPosition();
            if (centred != RecyclerView.NO_POSITION && centred != selectedPosition) {
                selectedPosition = centred;
                pageListener.a(centred);
            }
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                return (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    private int centredPosition() {
        int centre = getWidth() / 2;
        int closest = RecyclerView.NO_POSITION;
        int closestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs((getDecoratedLeft(child) + getDecoratedRight(child)) / 2 - centre);
            if (distance < closestDistance) {
                closestDistance = distance;
                closest = getPosition(child);
            }
        }
        return closest;
    }

    public interface a_2 {
        /**
         * The row settled on the page at position.
         */
        void a(int position);

        /**
         * The row's scroll state changed.
         */
        void b(int state);
    }
}
