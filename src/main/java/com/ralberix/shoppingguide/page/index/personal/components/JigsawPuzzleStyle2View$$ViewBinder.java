/*
 * Looks up the root layout and the grid RecyclerView of a JigsawPuzzleStyle2View when
 * ButterKnife.bind runs, and nulls both on unbind.
 */
package com.ralberix.shoppingguide.page.index.personal.components;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app967607.R;

public class JigsawPuzzleStyle2View$$ViewBinder<T extends JigsawPuzzleStyle2View> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Both views are required, so a layout lacking either id fails here.
        target.root = finder.castView(finder.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'");
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycerview, "field 'recyclerView'"), R.id.recycerview, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, calling setBackgroundColor or bindData on the target would hit these null
        // fields.
        target.root = null;
        target.recyclerView = null;
    }
}
