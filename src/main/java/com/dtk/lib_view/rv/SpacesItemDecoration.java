/*
 * Sets only the left offset of each item, which suits a horizontal list; the top, right and bottom
 * offsets stay zero.
 */
package com.dtk.lib_view.rv;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts space pixels between neighbouring items, and before the first one too when includeEdge.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final boolean includeEdge;

    public SpacesItemDecoration(int space, boolean includeEdge) {
        this.space = space;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With space 8, the item at position 0 gets 8 when includeEdge is true and 0 otherwise,
        // and every later item gets 8.
        outRect.left = includeEdge || parent.getChildAdapterPosition(view) > 0 ? space : 0;
    }
}
