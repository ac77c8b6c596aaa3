/*
 * Shows the user's invite posters in a snapping carousel, together with the invite code and a QR
 * code for the download address, and lets the user copy the code or share or save the poster card.
 * initViews sets up the carousel, shows a loading state and asks the presenter for poster data,
 * which comes back through showPoster or showError. showPoster stores inviteCode and
 * downloadAddress in fields that copyCode, loadPoster and the carousel callback read later, so
 * these are unset until the first successful response. share either hands a bitmap of the card to
 * the share SDK or, once storage permission is granted, writes it to the gallery.
 */
package com.ralberix.shoppingguide.page.personal.invite;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ralberix.shoppingguide.page.personal.invite.adapter.InviteAdapter;
import com.ralberix.shoppingguide.page.personal.invite.contract.InviteContract;
import com.ralberix.shoppingguide.page.personal.invite.presenter.InvitePresenter;
import com.ralberix.shoppingguide.util.common.ClipboardHelper;
import com.ralberix.shoppingguide.util.common.DimenUtil;
import com.ralberix.shoppingguide.util.qrcode.QrCodeEncoder;
import com.ralberix.shoppingguide.widget.toast.ToastHelper;
import com.dtk.lib_base.common.BindPhoneUtils;
import com.dtk.lib_base.entity.InvitePosterEntity;
import com.dtk.lib_base.image.ImageUtils;
import com.dtk.lib_base.mvp.BaseMvpActivity;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.dtk.lib_view.topbar.QMUITopBar;
import com.dtk.share.DtkShare;
import com.leochuan.CenterSnapHelper;
import com.leochuan.ScaleLayoutManager;
import com.leochuan.ViewPagerLayoutManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dataoke.shoppingguide.app967607.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;

public class InviteActivity extends BaseMvpActivity implements InviteContract.View {
    @Bind(R.id.top_bar)
    QMUITopBar topBar;
    @Bind(R.id.recycerview)
    RecyclerView recycerview;
    @Bind(R.id.tv_invite_code)
    AppCompatTextView tv_invite_code;
    @Bind(R.id.load_status_view)
    LoadStatusView load_status_view;
    @Bind(R.id.tv_code)
    AppCompatTextView tv_code;
    @Bind(R.id.qr_img)
    AppCompatImageView qr_img;
    @Bind(R.id.card_invite)
    CardView layout_invite;
    @Bind(R.id.image)
    ImageView image;
    @Bind(R.id.layout_action)
    LinearLayout layout_action;
    @Bind(R.id.tv_share)
    AppCompatTextView tv_share;
    /**
     * Created empty in initViews and filled by showPoster; its items are poster URLs, as passed to
     * loadPoster.
     */
    private InviteAdapter inviteAdapter;
    /**
     * Set only in showPoster and null before that, so until then copyCode does nothing and
     * loadPoster skips the code text.
     */
    private String inviteCode;
    /**
     * Set only in showPoster; the carousel callback passes it to loadPoster, which skips the QR
     * code while it is null or empty.
     */
    private String downloadAddress;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, InviteActivity.class);
    }

    /**
     * newPresenter is protected, so a subclass may override it; the casts of getPresenter() in
     * initViews and showError need it to return an InvitePresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * canShare is checked on every click, while initViews changes the button label only once at
     * start, so the label and the action can differ if the result changes in between.
     */
    @OnClick(R.id.tv_share)
    void share() {
        // 可分享时直接分享海报，否则保存到相册
        if (BindPhoneUtils.canShare(getContext())) {
            shareAsImage();
        } else {
            checkPermissionAndSave();
        }
    }

    /**
     * Clicks do nothing until showPoster supplies a non-empty code; the toast is shown before the
     * text is copied.
     */
    @OnClick({R.id.tv_copy, R.id.tv_copy1})
    void copyCode() {
        if (!TextUtils.isEmpty(inviteCode)) {
            ToastHelper.showToast("");
            ClipboardHelper.copyText(inviteCode);
        }
    }

    protected InvitePresenter newPresenter() {
        return new InvitePresenter();
    }

    @Override
    protected void initViews() {
        topBar.addBackButton().setOnClickListener(v -> finish());
        topBar.setTitle("");
        topBar.setBackgroundColor(Color.TRANSPARENT);
        // Starts with no data; showPoster later fills it through setNewData.
        inviteAdapter = new InviteAdapter(null);
        // The action buttons stay hidden until showPoster receives at least one poster.
        layout_action.setVisibility(View.GONE);
        if (!BindPhoneUtils.canShare(getContext())) {
            tv_share.setText("");
        }
        // Passes 5 dp, converted to pixels by DimenUtil.dp2px, to the layout manager.
        ScaleLayoutManager scaleLayoutManager = new ScaleLayoutManager(this, DimenUtil.dp2px(5.0));
        scaleLayoutManager.j(true);
        // The callback's a receives a position and loads the poster at that position with the
        // stored download address; b is left empty.
        scaleLayoutManager.a(new ViewPagerLayoutManager.a_2() {
                                 @Override
                                 public void a(int position) {
                                     loadPoster(inviteAdapter.getItem(position), downloadAddress);

                                 }

                                 @Override
                                 public void b(int position) {

                                 }
                             }
        );
        scaleLayoutManager.d(true);
        recycerview.setLayoutManager(scaleLayoutManager);
        recycerview.setAdapter(inviteAdapter);
        // Snaps the carousel so that an item settles at the centre after scrolling.
        new CenterSnapHelper().attachToRecyclerView(recycerview);

        // Loading shows until the request ends in showPoster or showError.
        load_status_view.showLoading();

        ((InvitePresenter) getPresenter()).getInvitePoster(getApplicationContext());


    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_invite;
    }

    @Override
    public void showPoster(InvitePosterEntity invitePosterEntity) {
        load_status_view.showContent();
        // Content is shown even for a null entity, in which case nothing else on the screen
        // changes.
        if (invitePosterEntity != null) {
            // These fields must be set before the loadPoster call below, which reads inviteCode
            // for the code text.
            this.inviteCode = invitePosterEntity.getInviteCode();
            tv_invite_code.setText(invitePosterEntity.getInviteCode());
            this.downloadAddress = invitePosterEntity.getDownloadAddress();
            inviteAdapter.setInviteInfo(invitePosterEntity.getDownloadAddress(), invitePosterEntity.getInviteCode());
            inviteAdapter.setNewData(invitePosterEntity.getPosterList());
            // With 0 posters the action bar is hidden; with, say, 3 it is shown and poster 0 is
            // loaded at once; a null list leaves its visibility as it was.
            if (invitePosterEntity.getPosterList() != null && invitePosterEntity.getPosterList().size() == 0) {
                layout_action.setVisibility(View.GONE);
            } else if (invitePosterEntity.getPosterList() != null && invitePosterEntity.getPosterList().size() > 0) {
                layout_action.setVisibility(View.VISIBLE);
                //初始化加载第一张 海报 ， 和 二维码。
                loadPoster(invitePosterEntity.getPosterList().get(0), downloadAddress);
            }
        }
    }

    @Override
    public void showError(Throwable e) {
        super.showError(e);
        load_status_view.showErrorView();
        // The retry repeats the same presenter request, and the listener is set again on each
        // error.
        load_status_view.setRetryClickListener(v -> ((InvitePresenter) getPresenter()).getInvitePoster(getApplicationContext()));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the Umeng share API, which uses them to complete its
        // share flows and callbacks.
        UMShareAPI.get(InviteActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The card is rendered to a bitmap at click time, so the shared image matches the poster, code
     * and QR code currently shown; only errors reach the user, as a long toast with the
     * throwable's text.
     */
    private void shareAsImage() {
        DtkShare.getInstance().shareImage(InviteActivity.this, "", ImageUtils.viewToBitmap(layout_invite), new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA shareMedia) {

            }

            @Override
            public void onResult(SHARE_MEDIA shareMedia) {

            }

            @Override
            public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
                Toast.makeText(getApplicationContext(), "" + throwable.toString(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA shareMedia) {

            }
        });
    }


    private void checkPermissionAndSave() {
        // Both storage permissions are requested together, and granted is true only when all of
        // them are granted; the subscription is added to the activity's disposables.
        Disposable disposable = new RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(
                granted -> {
                    if (granted) {
                        saveBitmapToGallery();
                    } else {
                        ToastHelper.showToast("");
                    }

                });
        addDisposable(disposable);

    }


    private void saveBitmapToGallery() {
        // Both subscribeOn and observeOn use the main thread, so the card is rendered and saved
        // there.
        Disposable disposable = Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                e.onNext(ImageUtils.viewToBitmap(layout_invite));
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                // Saves at quality 100 under a name that carries the current time in milliseconds,
                // e.g. dtk_invite_1700000000000.jpg, so repeated saves get distinct file names.
                ImageUtils.saveBitmap(
                        InviteActivity.this, bitmap, 100, "dtk_invite_" + System.currentTimeMillis() + ".jpg");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Toast.makeText(getApplicationContext(), "" + throwable.toString(), Toast.LENGTH_LONG).show();
            }
        });
        addDisposable(disposable);
    }


    /**
     * Each call swaps the large poster image, refreshes the code text when a code is known, and
     * rebuilds the QR code; the downloadAddress parameter shadows the field, and both callers pass
     * the field.
     */
    protected void loadPoster(String url, String downloadAddress) {

        Glide.with(this).load(url).into(image);
        if (!TextUtils.isEmpty(inviteCode)) {
            tv_code.setText(String.format("", inviteCode));
        }
        if (!TextUtils.isEmpty(downloadAddress)) {
            Observable.just(QrCodeEncoder.encode(downloadAddress)).subscribeOn(Schedulers.newThread()).observeOn(
                    AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
                @Override
                public void accept(Bitmap bitmap) throws Exception {
                    // A null bitmap from the encoder leaves the previous QR image in place;
                    // otherwise the bitmap is compressed to PNG bytes at full quality, and those
                    // bytes are what Glide loads into qr_img.
                    if (bitmap != null) {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                        byte[] bytes = baos.toByteArray();
                        Glide.with(context).load(bytes).into(qr_img);
                        baos.close();
                    }
                }
            });
        }


    }
}
