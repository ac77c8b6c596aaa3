/*
 * Renders a home-pick module as a staggered grid of banner images inside an inflated layout.
 * bindData parses the module's JSON into banner data. When at least one banner exists, it installs
 * a fresh layout manager and DetailsStillsAdapter sized by the given column count, passes the pick
 * data to the adapter, and registers a click handler. A click records a tracking event, then opens
 * the banner's target through JumpHelper with a source string built from that same event.
 * Background color calls go to the inner root layout.
 */
package com.ralberix.shoppingguide.page.index.personal.components;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app967607.R;
import com.ralberix.shoppingguide.page.index.home.adapter.vh.pick.grid.DetailsStillsAdapter;
import com.ralberix.shoppingguide.page.index.home.adapter.vh.pick.grid.GridSpacingItemDecoration;
import com.ralberix.shoppingguide.page.index.home.obj.HomePickData;
import com.ralberix.shoppingguide.page.index.home.obj.MTopBannerData;
import com.ralberix.shoppingguide.util.route.jump.JumpHelper;
import com.ralberix.shoppingguide.util.stat.track.event.TrackEvent;
import com.ralberix.shoppingguide.util.stat.track.event.TrackUtil;
import com.dtk.lib_base.entity.JumpBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Properties;

public class JigsawPuzzleStyle2View extends FrameLayout {
    private String moduleTitle;
    private String moduleJson;
    private MTopBannerData bannerData;
    private Context context;
    private Activity activity;
    private int position;
    private HomePickData pickData;
    /**
     * Kept in a field so the spacing decoration is added only once, even when bindData runs many
     * times on one view.
     */
    private GridSpacingItemDecoration spacingDecoration;
    @Bind(R.id.root)
    LinearLayout root;

    private int spanCount;
    @Bind(R.id.recycerview)
    RecyclerView recyclerView;

    public JigsawPuzzleStyle2View(@NonNull Context context) {
        this(context, null);
    }

    public JigsawPuzzleStyle2View(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JigsawPuzzleStyle2View(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

    }

    /**
     * Inflation attaches the layout to this view. ButterKnife.bind must follow it because it looks
     * up the bound ids among the inflated children.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_index_home_pick_modules_jigsaw_puzzle_style2_gridview, this, true);
        ButterKnife.bind(this);
        context = getContext().getApplicationContext();
        // The view must be created with an Activity context; any other context fails this cast
        // during construction. The application context above serves image loading and tracking,
        // and the activity serves navigation.
        activity = (Activity) getContext();
    }

    /**
     * 绑定数据
     */
    public void bindData(HomePickData pickData, int spanCount) {
        this.spanCount = spanCount;
        this.pickData = pickData;
        // A null pickData or malformed JSON throws here and is caught. Because bannerData is a
        // field, a value from an earlier call then stays and is used below.
        try {
            moduleTitle = this.pickData.getModuleTitle();
            moduleJson = this.pickData.getModuleDataJsonStr();
            Gson gson = new Gson();
            bannerData = gson.fromJson(moduleJson, new TypeToken<MTopBannerData>() {
            }.getType());
        } catch (Exception e) {

        }

        // With no banners, the RecyclerView keeps whatever manager and adapter it had before.
        if (bannerData != null && bannerData.getBannerItemList() != null && !bannerData.getBannerItemList().isEmpty()) {
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            DetailsStillsAdapter detailsStillsAdapter = new DetailsStillsAdapter(context);
            recyclerView.setAdapter(detailsStillsAdapter);
            if (spacingDecoration == null) {
                // Built with the span count of the first qualifying call; later calls with another
                // count keep this decoration.
                spacingDecoration = new GridSpacingItemDecoration(spanCount, 0, true);
                recyclerView.addItemDecoration(spacingDecoration);
            }
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setHasFixedSize(true);
            detailsStillsAdapter.setData(pickData, spanCount);
            detailsStillsAdapter.setOnBannerClickListener(new DetailsStillsAdapter.BannerClickListener() {
                @Override
                public void onBannerClick(MTopBannerData.BannerItem bannerItem, int position) {
                    JumpBean mJumpBean = bannerItem.getJumpBean();
                    if (mJumpBean != null) {
                        int jumpType = mJumpBean.getJump_type();
                        TrackEvent mTrackEvent = new TrackEvent();
                        mTrackEvent.setEventType("click");
                        // Event names are 1-based: the first banner, at position 0, is tracked as
                        // 首页轮播banner1.
                        mTrackEvent.setEventName("首页轮播banner" + (position + 1));
                        mTrackEvent.setEventPosition("首页/首页顶部分类1");
                        Properties properties = new Properties();
                        // Jump type 1 is tracked as goods, with its jump value under gid. Every
                        // other type is tracked as normal, with properties filled in by TrackUtil.
                        if (jumpType == 1) {
                            mTrackEvent.setContentType("goods");
                            properties.put("gid", mJumpBean.getJump_value());
                        } else {
                            mTrackEvent.setContentType("normal");
                            properties = TrackUtil.appendJumpProperties(properties, mJumpBean);
                        }
                        mTrackEvent.setProperties(properties);
                        TrackUtil.track(context, mTrackEvent.getEventType(), mTrackEvent.getEventName(), mTrackEvent.getEventPosition(), mTrackEvent.getContentType(), mTrackEvent.getProperties());
                        // The source reuses the event's position and name, tying the jump to the
                        // click just tracked.
                        String source = TrackUtil.buildSource(false, mTrackEvent.getEventPosition(), mTrackEvent.getEventName());
                        JumpHelper.jump(activity, mJumpBean, source);
                    }
                }
            });
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        root.setBackgroundColor(color);
    }
}
