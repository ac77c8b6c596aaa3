/*
 * Displays up to four banner images of a home-pick module in four fixed slots, each opening its
 * banner's target when tapped. bindData decodes the module JSON, assigns banner i to slot i, loads
 * the image and sets a click listener. The listener records a tracking event and then navigates
 * via JumpHelper, passing a source string derived from the same event. Calls to setBackgroundColor
 * paint the inner root layout instead of this frame.
 */
package com.ralberix.shoppingguide.page.index.personal.components;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app967607.R;
import com.ralberix.shoppingguide.page.index.home.obj.HomePickData;
import com.ralberix.shoppingguide.page.index.home.obj.MTopBannerData;
import com.ralberix.shoppingguide.util.route.jump.JumpHelper;
import com.ralberix.shoppingguide.util.stat.track.event.TrackEvent;
import com.ralberix.shoppingguide.util.stat.track.event.TrackUtil;
import com.dtk.lib_base.entity.JumpBean;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * 描述：显示4张图片
 */

public class JigsawPuzzleStyle4View extends FrameLayout {
    private String moduleTitle;
    private String moduleJson;
    private MTopBannerData bannerData;
    private Context context;
    private Activity activity;
    private int position;
    private HomePickData pickData;

    @Bind(R.id.root)
    LinearLayout root;
    @Bind(R.id.img1)
    SuperDraweeView img1;
    @Bind(R.id.img2)
    SuperDraweeView img2;
    @Bind(R.id.img3)
    SuperDraweeView img3;
    @Bind(R.id.img4)
    SuperDraweeView img4;

    public JigsawPuzzleStyle4View(@NonNull Context context) {
        this(context, null);
    }

    public JigsawPuzzleStyle4View(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JigsawPuzzleStyle4View(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflating with attachToRoot true makes the layout a child of this view. ButterKnife.bind
     * then finds the slots there, so the two calls must stay in this order.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_index_home_pick_modules_jigsaw_puzzle_style4, this, true);
        ButterKnife.bind(this);
        context = getContext().getApplicationContext();
        // This cast makes an Activity context mandatory. The activity is used only for navigation,
        // and the application context for loading and tracking.
        activity = (Activity) getContext();
    }

    /**
     * 绑定数据
     */
    public void bindData(HomePickData pickData, int position) {
        this.position = position;
        this.pickData = pickData;
        // If pickData is null or its JSON is malformed, the exception is caught, and bannerData
        // holds whatever an earlier call left.
        try {
            moduleTitle = this.pickData.getModuleTitle();
            moduleJson = this.pickData.getModuleDataJsonStr();
            Gson gson = new Gson();
            bannerData = gson.fromJson(moduleJson, new TypeToken<MTopBannerData>() {
            }.getType());
        } catch (Exception e) {

        }

        // An absent or empty banner list leaves every slot as it was.
        if (bannerData != null && bannerData.getBannerItemList() != null && !bannerData.getBannerItemList().isEmpty()) {
            List<SuperDraweeView> draweeViewList = new ArrayList<>();
            draweeViewList.add(img1);
            draweeViewList.add(img2);
            draweeViewList.add(img3);
            draweeViewList.add(img4);


            for (int i = 0; i < bannerData.getBannerItemList().size(); i++) {
                // The slots bound the loop: six banners fill the four slots and the rest are
                // ignored, while two banners leave img3 and img4 untouched.
                if (i < draweeViewList.size()) {
                    // A per-iteration copy, since the lambda can only capture effectively final
                    // locals.
                    int bannerIndex = i;
                    MTopBannerData.BannerItem bannerItem = bannerData.getBannerItemList().get(i);
                    ImageLoader.with(context).load(bannerItem.getBannerImgUrl(), draweeViewList.get(i), 0);
                    draweeViewList.get(i).setOnClickListener(v -> {
                        JumpBean mJumpBean = bannerItem.getJumpBean();
                        if (mJumpBean != null) {
                            int jumpType = mJumpBean.getJump_type();
                            TrackEvent mTrackEvent = new TrackEvent();
                            mTrackEvent.setEventType("click");
                            // Banner numbering is 1-based, so slot img4 is reported as
                            // 首页轮播banner4.
                            mTrackEvent.setEventName("首页轮播banner" + (bannerIndex + 1));
                            mTrackEvent.setEventPosition("首页/首页顶部分类1");
                            Properties properties = new Properties();
                            // Jump type 1 reports content type goods, with the jump value as gid.
                            // Any other type reports normal and lets TrackUtil add the jump
                            // properties.
                            if (jumpType == 1) {
                                mTrackEvent.setContentType("goods");
                                properties.put("gid", mJumpBean.getJump_value());
                            } else {
                                mTrackEvent.setContentType("normal");
                                properties = TrackUtil.appendJumpProperties(properties, mJumpBean);
                            }
                            mTrackEvent.setProperties(properties);
                            TrackUtil.track(context, mTrackEvent.getEventType(), mTrackEvent.getEventName(), mTrackEvent.getEventPosition(), mTrackEvent.getContentType(), mTrackEvent.getProperties());
                            // The source is composed from the tracked position and name before
                            // jumping.
                            String source = TrackUtil.buildSource(false, mTrackEvent.getEventPosition(), mTrackEvent.getEventName());
                            JumpHelper.jump(activity, mJumpBean, source);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        root.setBackgroundColor(color);
    }
}
