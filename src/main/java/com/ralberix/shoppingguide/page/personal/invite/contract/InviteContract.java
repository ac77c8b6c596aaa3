package com.ralberix.shoppingguide.page.personal.invite.contract;

import com.dtk.lib_base.entity.InvitePosterEntity;

public interface InviteContract {
    interface View2 {
        void showPoster(InvitePosterEntity invitePosterEntity);

        void showError(Throwable e);
    }
}
