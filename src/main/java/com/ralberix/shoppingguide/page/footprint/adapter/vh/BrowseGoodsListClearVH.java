/*
 * Holds the row that offers to clear the browse history in a RecyclerView. The constructor looks
 * up the button and its container, and bindClearButton, run on each bind, shows or hides the row
 * by the list's size and passes clicks to the adapter's listener with this row's position.
 */
package com.ralberix.shoppingguide.page.footprint.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app967607.R;
import com.ralberix.shoppingguide.data.FootprintDaoImpl;
import com.ralberix.shoppingguide.data.dao.FootprintDao;
import com.ralberix.shoppingguide.model.db.Foot_Goods_Local;
import com.ralberix.shoppingguide.page.footprint.adapter.RecBrowseGoodsListAdapter;

import java.util.List;

/**
 * 浏览记录列表中的清除按钮条目
 */
public class BrowseGoodsListClearVH extends RecyclerView.ViewHolder {

    private Button clearButton;
    private LinearLayout clearLayout;
    private FootprintDao footprintDao;
    private Context context;
    private Activity activity;

    public BrowseGoodsListClearVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Keeps the application context, not the activity, in this field; the activity is stored
        // on its own.
        context = activity.getApplicationContext();
        this.activity = activity;
        footprintDao = new FootprintDaoImpl();
        clearButton = itemView.findViewById(R.id.item_browse_btn_clear_failure);
        clearLayout = itemView.findViewById(R.id.item_browse_linear_clear_failure);
    }

    public void bindClearButton(List<Foot_Goods_Local> footGoodsList, RecBrowseGoodsListAdapter.OnClearClickListener listener) {
        // An empty list hides the container with GONE, so the row takes no space, and no click
        // listener is set.
        if (footGoodsList.size() == 0) {
            clearLayout.setVisibility(View.GONE);
        } else {
            clearLayout.setVisibility(View.VISIBLE);
            // Each rebind sets a fresh listener that replaces the earlier one.
            clearButton.setOnClickListener(new Button.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // getLayoutPosition is read when the click happens, so the position passed on
                   // matches the current layout even if items moved after binding.
                   listener.onClearClick(v,getLayoutPosition());
                }
            });
        }
    }
}
