/*
 * Checks the style 2, 3 and 4 banner views in a Robolectric activity, feeding them HomePickData
 * built by module. Style 2 should show every banner in a staggered grid with two columns when
 * bindData gets 2, and styles 3 and 4 should fill fixed image slots in list order. A banner with a
 * jump logs a track line under TrackUtil.TAG and starts an activity. Bad or empty input must leave
 * earlier content alone.
 */
package com.ralberix.shoppingguide.page.index.personal.components;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app967607.R;
import com.ralberix.shoppingguide.Wait;
import com.ralberix.shoppingguide.page.index.home.obj.HomePickData;
import com.ralberix.shoppingguide.util.route.jump.JumpHelper;
import com.ralberix.shoppingguide.util.stat.track.event.TrackUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JigsawPuzzleViewsTest {
    private static final String TOPIC = "https://example.com/topic/7";
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * A module of count banners: banner i shows file:///banners/i.png; banner 0 jumps to goods
     * 612345, banner 1 to a topic page, the others nowhere.
     */
    private static HomePickData module(int count) {
        // For count 3 this gives three objects whose bannerImgUrl ends in 0.png, 1.png and 2.png;
        // only the first two get a jumpBean, type 1 with the goods id and type 2 with TOPIC.
        StringBuilder json = new StringBuilder("{\"bannerItemList\":[");
        for (int i = 0; i < count; i++) {
            json.append(i > 0 ? "," : "").append("{\"bannerImgUrl\":\"file:///banners/").append(i).append(".png\"");
            json.append(i == 0 ? ",\"jumpBean\":{\"jump_type\":1,\"jump_value\":\"612345\"}" : "");
            json.append(i == 1 ? ",\"jumpBean\":{\"jump_type\":2,\"jump_value\":\"" + TOPIC + "\"}" : "");
            json.append('}');
        }
        return new HomePickData("banners", json.append("]}").toString());
    }

    private <T extends View> T show(T view) {
        activity.setContentView(view);
        return view;
    }

    /**
     * Returns the next activity start Robolectric recorded, or null if the click started nothing.
     */
    private Intent clickAndTakeJump(View banner) {
        banner.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String lastTrack() {
        // Takes the newest message under TrackUtil.TAG; with nothing logged the get fails, so call
        // it only after a tracked click.
        return ShadowLog.getLogsForTag(TrackUtil.TAG).get(ShadowLog.getLogsForTag(TrackUtil.TAG).size() - 1).msg;
    }

    @Test
    public void style2ShowsEveryBannerInTheGridAndClicksTrackThenJump() throws Exception {
        JigsawPuzzleStyle2View view = show(new JigsawPuzzleStyle2View(activity));
        view.bindData(module(3), 2);
        RecyclerView grid = view.findViewById(R.id.recycerview);
        assertTrue(Wait.until(() -> grid.getChildCount() == 3));
        assertEquals(2, ((StaggeredGridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals("file:///banners/1.png", Wait.glideModel(grid.findViewHolderForAdapterPosition(1).itemView));

        // Banner 0 has jump type 1, so the expected intent views the goods id, and its source
        // extra names the banner by a number counted from 1.
        Intent goods = clickAndTakeJump(grid.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(Intent.ACTION_VIEW, goods.getAction());
        assertEquals("612345", goods.getDataString());
        assertEquals("首页/首页顶部分类1/首页轮播banner1", goods.getStringExtra(JumpHelper.EXTRA_SOURCE));
        assertTrue(lastTrack(), lastTrack().contains("首页轮播banner1") && lastTrack().contains("gid=612345"));

        // Type 2 is expected to open TOPIC as the intent data, and its track line carries the raw
        // jump type and value.
        Intent topic = clickAndTakeJump(grid.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(TOPIC, topic.getDataString());
        assertTrue(lastTrack(), lastTrack().contains("(normal)") && lastTrack().contains("jump_type=2") && lastTrack().contains("jump_value=" + TOPIC));

        // Banner 2 has no jumpBean, so its click must start nothing and log nothing; the log size
        // is taken first to prove the second part.
        int tracked = ShadowLog.getLogsForTag(TrackUtil.TAG).size();
        assertNull(clickAndTakeJump(grid.findViewHolderForAdapterPosition(2).itemView));
        assertEquals(tracked, ShadowLog.getLogsForTag(TrackUtil.TAG).size());
    }

    @Test
    public void styles3And4FillTheirSlotsInOrderAndJump() throws Exception {
        JigsawPuzzleStyle3View three = show(new JigsawPuzzleStyle3View(activity));
        // Five banners are more than either style has slots for; style 3 is expected to put banner
        // 2 in img3 and banner 0 behind img1.
        three.bindData(module(5), 0);
        assertEquals("file:///banners/2.png", Wait.glideModel(three.findViewById(R.id.img3)));
        assertEquals("612345", clickAndTakeJump(three.findViewById(R.id.img1)).getDataString());

        JigsawPuzzleStyle4View four = show(new JigsawPuzzleStyle4View(activity));
        four.bindData(module(5), 0);
        int[] slots = {R.id.img1, R.id.img2, R.id.img3, R.id.img4};
        for (int i = 0; i < slots.length; i++) {
            assertEquals("file:///banners/" + i + ".png", Wait.glideModel(four.findViewById(slots[i])));
        }
        // img2 holds banner 1, the topic banner, and its track line calls it banner2 because the
        // count starts at 1.
        assertEquals(TOPIC, clickAndTakeJump(four.findViewById(R.id.img2)).getDataString());
        assertTrue(lastTrack().contains("首页轮播banner2"));
    }

    @Test
    public void aMissingBrokenOrEmptyModuleChangesNothing() throws Exception {
        JigsawPuzzleStyle2View two = show(new JigsawPuzzleStyle2View(activity));
        two.bindData(module(3), 2);
        RecyclerView.Adapter shown = ((RecyclerView) two.findViewById(R.id.recycerview)).getAdapter();
        JigsawPuzzleStyle4View four = new JigsawPuzzleStyle4View(activity);
        four.bindData(module(4), 0);
        // Null JSON, truncated JSON, an object without the list and an empty list must each be
        // ignored by both views.
        for (String json : new String[]{null, "{\"bannerItemList\":[", "{}", "{\"bannerItemList\":[]}"}) {
            two.bindData(new HomePickData("banners", json), 2);
            four.bindData(new HomePickData("banners", json), 0);
        }
        two.bindData(null, 2);
        // The very same adapter must remain, still holding the first bind's three banners, and
        // four's last slot must still show banner 3 from module(4).
        assertSame(shown, ((RecyclerView) two.findViewById(R.id.recycerview)).getAdapter());
        assertEquals(3, shown.getItemCount());
        assertEquals("file:///banners/3.png", Wait.glideModel(four.findViewById(R.id.img4)));
    }

    @Test
    public void setBackgroundColorColoursTheInnerRoot() {
        ViewGroup[] views = {new JigsawPuzzleStyle2View(activity), new JigsawPuzzleStyle3View(activity), new JigsawPuzzleStyle4View(activity)};
        for (ViewGroup view : views) {
            view.setBackgroundColor(Color.RED);
            // The outer view keeps no background of its own; the colour goes to its child with id
            // root.
            assertNull(view.getBackground());
            assertEquals(Color.RED, ((ColorDrawable) view.findViewById(R.id.root).getBackground()).getColor());
        }
    }
}
