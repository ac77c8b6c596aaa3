/*
 * Binds the root layout and the four SuperDraweeView slots of a JigsawPuzzleStyle4View during
 * ButterKnife.bind, and nulls all five references on unbind.
 */
package com.ralberix.shoppingguide.page.index.personal.components;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app967607.R;

public class JigsawPuzzleStyle4View$$ViewBinder<T extends JigsawPuzzleStyle4View> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Every view is required, so a layout lacking root or any of the four image ids fails here.
        target.root = finder.castView(finder.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'");
        target.img1 = finder.castView(finder.findRequiredView(source, R.id.img1, "field 'img1'"), R.id.img1, "field 'img1'");
        target.img2 = finder.castView(finder.findRequiredView(source, R.id.img2, "field 'img2'"), R.id.img2, "field 'img2'");
        target.img3 = finder.castView(finder.findRequiredView(source, R.id.img3, "field 'img3'"), R.id.img3, "field 'img3'");
        target.img4 = finder.castView(finder.findRequiredView(source, R.id.img4, "field 'img4'"), R.id.img4, "field 'img4'");
    }

    @Override
    public void unbind(T target) {
        // Afterwards root and every image slot are null, so bindData and setBackgroundColor must
        // not run on the target until it is bound again.
        target.root = null;
        target.img1 = null;
        target.img2 = null;
        target.img3 = null;
        target.img4 = null;
    }
}
