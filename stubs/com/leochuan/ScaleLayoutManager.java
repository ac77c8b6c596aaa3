/*
 * Stand-in for the carousel library's scaling layout manager: pages itemSpace pixels apart, those
 * beside the centre drawn smaller.
 */
package com.leochuan;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ScaleLayoutManager extends ViewPagerLayoutManager {
    private final RecyclerView.ItemDecoration spacing;
    private boolean scalePages;

    public ScaleLayoutManager(Context context, int itemSpace) {
        super(context);
        spacing = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(itemSpace / 2, 0, itemSpace - itemSpace / 2, 0);
            }
        };
    }

    /**
     * Whether pages away from the centre are drawn smaller.
     */
    public void j(boolean scalePages) {
        this.scalePages = scalePages;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        view.addItemDecoration(spacing);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        view.removeItemDecoration(spacing);
        super.onDetachedFromWindow(view, recycler);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        scalePages();
        return scrolled;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        scalePages();
    }

    private void scalePages() {
        if (!scalePages) {
            return;
        }
        float centre = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View page = getChildAt(i);
            float away = Math.min(1f, Math.abs((page.getLeft() + page.getRight()) / 2f - centre) / Math.max(1, page.getWidth()));
            page.setScaleX(1f - 0.2f * away);
            page.setScaleY(1f - 0.2f * away);
        }
    }
}
