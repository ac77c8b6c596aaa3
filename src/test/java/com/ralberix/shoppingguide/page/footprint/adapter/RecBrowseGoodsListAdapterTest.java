/*
 * Checks under Robolectric that the browse-goods adapter shows one row. Its clear-failure section
 * is hidden for an empty list and visible for one goods entry, and its clear button passes
 * position 0 to the click callback. clearRow puts a fresh adapter on the shared RecyclerView and
 * waits for exactly one laid-out child. The test must therefore give the list a layout manager and
 * attach it first, or no child would ever appear.
 */
package com.ralberix.shoppingguide.page.footprint.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app967607.R;
import com.ralberix.shoppingguide.Wait;
import com.ralberix.shoppingguide.model.db.Foot_Goods_Local;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RecBrowseGoodsListAdapterTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final RecyclerView list = new RecyclerView(activity);
    /**
     * One-element array so the click lambda can store the position it receives; -1 means no click
     * has arrived yet.
     */
    private final int[] clicked = {-1};

    private View clearRow(List<Foot_Goods_Local> browseGoods) {
        list.setAdapter(new RecBrowseGoodsListAdapter(activity, browseGoods, (v, position) -> clicked[0] = position));
        assertTrue(Wait.until(() -> list.getChildCount() == 1 && !list.isLayoutRequested()));
        return list.getChildAt(0);
    }

    @Test
    public void theClearRowShowsOnlyWithGoodsAndReportsItsPosition() {
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        assertEquals(View.GONE, clearRow(Collections.<Foot_Goods_Local>emptyList()).findViewById(R.id.item_browse_linear_clear_failure).getVisibility());

        View row = clearRow(Collections.singletonList(new Foot_Goods_Local()));
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_browse_linear_clear_failure).getVisibility());
        row.findViewById(R.id.item_browse_btn_clear_failure).performClick();
        assertEquals(0, clicked[0]);
    }
}
