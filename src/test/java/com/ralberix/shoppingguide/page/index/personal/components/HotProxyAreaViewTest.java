/*
 * Drives HotProxyAreaView, a RecyclerView on a grid layout, inside a Robolectric activity.
 * setNewData is expected to put every item in one row, with the span count equal to the item
 * count, and to bind each item's label and image. It must be ignored while a list is locked
 * through setNewDataLocked, and item clicks reach the listener with their position. The view is
 * attached in an instance initializer, so each test starts with it on screen.
 */
package com.ralberix.shoppingguide.page.index.personal.components;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app967607.R;
import com.dtk.lib_base.entity.PersonalTkConfigBean;
import com.ralberix.shoppingguide.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HotProxyAreaViewTest {
    /**
     * The first item has an image URL and no drawable; the second has an empty second field and a
     * drawable id but no URL, so the two cells cover both kinds of label and image.
     */
    private static final List<PersonalTkConfigBean> TWO = Arrays.asList(
            new PersonalTkConfigBean("orders", "My orders", "file:///cells/orders.png", 0),
            new PersonalTkConfigBean("Team", "", null, R.drawable.shape_personal_list_bac));
    private static final List<PersonalTkConfigBean> ONE = Collections.singletonList(TWO.get(0));

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final HotProxyAreaView view = new HotProxyAreaView(activity);

    {
        activity.setContentView(view);
    }

    private int columns() {
        return ((GridLayoutManager) view.getLayoutManager()).getSpanCount();
    }

    @Test
    public void setNewDataShowsEveryItemInOneRow() throws Exception {
        view.setNewData(TWO);
        assertTrue(Wait.until(() -> view.getChildCount() == 2));
        assertEquals(2, columns());
        View first = view.getChildAt(0);
        View second = view.getChildAt(1);
        assertEquals(first.getTop(), second.getTop());
        assertEquals("My orders", ((TextView) first.findViewById(R.id.tv_label)).getText().toString());
        // The second cell's label is expected to fall back to the first argument because its
        // second one is empty.
        assertEquals("Team", ((TextView) second.findViewById(R.id.tv_label)).getText().toString());
        assertEquals("file:///cells/orders.png", Wait.glideModel(first.findViewById(R.id.imageView)));
        // Without a URL, the drawable id ends up as the image view's background.
        assertEquals(R.drawable.shape_personal_list_bac, shadowOf(second.findViewById(R.id.imageView).getBackground()).getCreatedFromResId());
    }

    @Test
    public void aLockedListIgnoresSetNewDataUntilUnlocked() {
        view.setNewDataLocked(TWO, true);
        view.setNewData(ONE);
        assertEquals(2, view.getAdapter().getItemCount());
        assertEquals(2, columns());
        view.setNewDataLocked(TWO, false);
        view.setNewData(ONE);
        assertEquals(1, view.getAdapter().getItemCount());
        assertEquals(1, columns());
        // An empty list leaves no items, yet the span count stays 1, since a GridLayoutManager
        // rejects a span count below one.
        view.setNewData(Collections.emptyList());
        assertEquals(0, view.getAdapter().getItemCount());
        assertEquals(1, columns());
    }

    @Test
    public void aClickReachesTheListenerWithItsPosition() {
        int[] clicked = {-1};
        view.setOnItemClickListener((adapter, cell, position) -> clicked[0] = position);
        view.setNewData(TWO);
        assertTrue(Wait.until(() -> view.getChildCount() == 2));
        view.getChildAt(1).performClick();
        assertEquals(1, clicked[0]);
        assertSame(TWO.get(1), view.getItemAt(1));
    }
}
