/*
 * Grid adapter for a banner module. setData parses the module's JSON into MTopBannerData, and each
 * cell is an inflated SuperDraweeView filled through ImageLoader. A click on a cell passes its
 * banner item to the listener. Each setData call replaces the banner list as a whole and redraws
 * it.
 */
package com.ralberix.shoppingguide.page.index.home.adapter.vh.pick.grid;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app967607.R;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.google.gson.Gson;
import com.ralberix.shoppingguide.page.index.home.obj.HomePickData;
import com.ralberix.shoppingguide.page.index.home.obj.MTopBannerData;

import java.util.Collections;
import java.util.List;

/**
 * One image cell per banner of a module.
 */
public class DetailsStillsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Starts as an empty list, so getItemCount is 0 before setData is called.
     */
    private List<MTopBannerData.BannerItem> bannerItems = Collections.emptyList();
    private BannerClickListener bannerClickListener;

    public DetailsStillsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Shows the module's banners; the cells fill the width of the grid's spanCount columns.
     */
    public void setData(HomePickData pickData, int spanCount) {
        // A null or empty JSON string makes Gson return null, which the next line maps to no
        // banners. Malformed JSON throws JsonSyntaxException to the caller.
        MTopBannerData bannerData = new Gson().fromJson(pickData.getModuleDataJsonStr(), MTopBannerData.class);
        bannerItems = bannerData == null || bannerData.getBannerItemList() == null
                ? Collections.<MTopBannerData.BannerItem>emptyList() : bannerData.getBannerItemList();
        notifyDataSetChanged();
    }

    public void setOnBannerClickListener(BannerClickListener bannerClickListener) {
        this.bannerClickListener = bannerClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract. The
        // layout's root must be a SuperDraweeView for the cast in onBindViewHolder to work.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_details_stills, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MTopBannerData.BannerItem bannerItem = bannerItems.get(position);
        ImageLoader.with(context).load(bannerItem.getBannerImgUrl(), (SuperDraweeView) holder.itemView, 0);
        holder.itemView.setOnClickListener(v -> {
            if (bannerClickListener != null) {
                // Both the listener and getAdapterPosition are read at click time. The listener
                // may therefore be set after binding, and the position stays current even if items
                // have moved.
                bannerClickListener.onBannerClick(bannerItem, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return bannerItems.size();
    }

    public interface BannerClickListener {
        void onBannerClick(MTopBannerData.BannerItem bannerItem, int position);
    }
}
