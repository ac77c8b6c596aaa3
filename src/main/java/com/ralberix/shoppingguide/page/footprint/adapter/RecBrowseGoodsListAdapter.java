/*
 * Adapter that shows one row, inflated from item_browse_goods_clear. The row's holder receives the
 * whole browse list and the clear listener to wire up the clear button. The list is kept by
 * reference, so changes the caller makes to it are seen at the next bind.
 */
package com.ralberix.shoppingguide.page.footprint.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app967607.R;
import com.ralberix.shoppingguide.model.db.Foot_Goods_Local;
import com.ralberix.shoppingguide.page.footprint.adapter.vh.BrowseGoodsListClearVH;

import java.util.List;

/**
 * The browse-history list's clear row, shown while the list holds goods.
 */
public class RecBrowseGoodsListAdapter extends RecyclerView.Adapter<BrowseGoodsListClearVH> {
    private final Activity activity;
    private final List<Foot_Goods_Local> browseGoods;
    private final OnClearClickListener onClearClickListener;

    public RecBrowseGoodsListAdapter(Activity activity, List<Foot_Goods_Local> browseGoods, OnClearClickListener onClearClickListener) {
        this.activity = activity;
        this.browseGoods = browseGoods;
        this.onClearClickListener = onClearClickListener;
    }

    @Override
    public BrowseGoodsListClearVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The activity, not the parent's context, inflates the row, and the same activity is
        // passed to the holder.
        return new BrowseGoodsListClearVH(LayoutInflater.from(activity).inflate(R.layout.item_browse_goods_clear, parent, false), activity);
    }

    @Override
    public void onBindViewHolder(BrowseGoodsListClearVH holder, int position) {
        holder.bindClearButton(browseGoods, onClearClickListener);
    }

    @Override
    public int getItemCount() {
        // Always one row, at position 0; binding hands that row the whole list rather than one
        // item.
        return 1;
    }

    public interface OnClearClickListener {
        void onClearClick(View v, int position);
    }
}
