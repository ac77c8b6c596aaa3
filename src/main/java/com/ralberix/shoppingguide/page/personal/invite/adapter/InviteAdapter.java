/*
 * A BaseQuickAdapter whose poster addresses come in through the constructor. convert fills each
 * cell by loading its address into iv_poster with Glide and putting the invite code into
 * tv_poster_code.
 */
package com.ralberix.shoppingguide.page.personal.invite.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app967607.R;

import java.util.List;

/**
 * The poster carousel: one cell per poster address, each with the invite code on it.
 */
public class InviteAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private String inviteCode;

    public InviteAdapter(List<String> posterList) {
        super(R.layout.item_invite_poster, posterList);
    }

    /**
     * The download address goes into the QR code that the page draws once; the cells show the code.
     */
    public void setInviteInfo(String downloadAddress, String inviteCode) {
        this.inviteCode = inviteCode;
        // Redraws all cells so the code reaches cells already on screen. Before the first call,
        // inviteCode is null and the code text is empty.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String posterUrl) {
        ImageView poster = helper.getView(R.id.iv_poster);
        Glide.with(poster.getContext()).load(posterUrl).into(poster);
        helper.setText(R.id.tv_poster_code, inviteCode);
    }
}
