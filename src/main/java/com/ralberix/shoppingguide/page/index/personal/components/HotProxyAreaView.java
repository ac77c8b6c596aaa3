/*
 * Shows personal-page config entries as a grid whose own scrolling and nested scrolling are both
 * turned off. Data goes through setNewData or setNewDataLocked into the nested
 * MineProxyGridAdapter, and each load also resizes the grid to one column per item.
 * setNewDataLocked sets a lock flag; while it is true, setNewData calls do nothing until
 * setNewDataLocked runs again with false. Each cell shows a remote image or a local fallback
 * drawable, plus a label taken from text or, failing that, name.
 */
package com.ralberix.shoppingguide.page.index.personal.components;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app967607.R;
import com.dtk.lib_base.entity.PersonalTkConfigBean;
import com.dtk.lib_base.util.StringUtil;
import com.dtk.lib_view.rv.ScrollerGridLayoutManager;
import com.dtk.lib_view.rv.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：热门招商区域
 */

public class HotProxyAreaView extends RecyclerView {


    public HotProxyAreaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public HotProxyAreaView(Context context) {
        this(context, null);
    }

    public HotProxyAreaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Starts with a null list. Field initializers run right after super() returns, so the adapter
     * already exists when init() attaches it.
     */
    private MineProxyGridAdapter adapter = new MineProxyGridAdapter(null);

    private ScrollerGridLayoutManager layoutManager;
    /**
     * Once true, setNewData ignores its input; only setNewDataLocked changes the data or clears
     * this flag.
     */
    private boolean dataLocked = false;

    private void init() {

        setBackgroundResource(R.drawable.shape_personal_list_bac);

        addItemDecoration(new SpacesItemDecoration(5, false));

        // Starts at three columns, but setSpanCount replaces that on every data load.
        layoutManager = new ScrollerGridLayoutManager(getContext(), 3, ScrollerGridLayoutManager.VERTICAL, false);
        layoutManager.setScrollEnabled(false);
        setNestedScrollingEnabled(false);

        setLayoutManager(layoutManager);

        setAdapter(adapter);
    }

    public void setOnItemClickListener(@Nullable BaseQuickAdapter.OnItemClickListener onItemClickListener) {
        adapter.setOnItemClickListener(onItemClickListener);
    }

    public PersonalTkConfigBean getItemAt(int position) {
        return adapter.getItem(position);
    }

    /**
     * Replaces the items unless the view is locked. The column count follows the item count so all
     * items share one row; for example, 4 items give 4 columns, and an empty list keeps one column.
     * dataList must not be null, since its size is read.
     */
    public void setNewData(List<PersonalTkConfigBean> dataList) {
        if (!dataLocked) {
            adapter.setNewData(dataList);
            setSpanCount(dataList.size());
        }
    }

    /**
     * Always replaces the data, even when the view is already locked, then stores lock for later
     * setNewData calls. dataList must not be null.
     */
    public void setNewDataLocked(List<PersonalTkConfigBean> dataList, boolean lock) {
        dataLocked = lock;
        adapter.setNewData(dataList);
        setSpanCount(dataList.size());
    }


    public void setSpanCount(int spanCount) {
        // Clamps to at least one column, so an empty list still yields a single-column grid: 0
        // becomes 1, and 3 stays 3.
        layoutManager.setSpanCount(Math.max(spanCount, 1));
    }

    public static class MineProxyGridAdapter extends BaseQuickAdapter<PersonalTkConfigBean, BaseViewHolder> {

        public MineProxyGridAdapter(@Nullable ArrayList<PersonalTkConfigBean> arrayList) {
            super(R.layout.layout_cell_mine_proxy_area, arrayList);
        }

        @Override
        protected void convert(BaseViewHolder helper, PersonalTkConfigBean item) {
            bindCell(helper, item);
        }

        /**
         * A non-empty image URL wins and is loaded with Glide; otherwise the item's resource id is
         * set as the view's background. The label likewise prefers text and falls back to name
         * when text is empty.
         */
        protected void bindCell(BaseViewHolder helper, PersonalTkConfigBean item) {
            AppCompatImageView imageView = helper.getView(R.id.imageView);
            if (!StringUtil.isEmpty(item.getImg())) {
                Glide.with(imageView.getContext()).load(item.getImg()).into(imageView);
            } else {
                imageView.setBackgroundResource(item.getImgResourceId());
            }
            if (StringUtil.isEmpty(item.getText())) {
                helper.setText(R.id.tv_label, item.getName());
            } else {
                helper.setText(R.id.tv_label, item.getText());
            }
        }
    }
}
