/*
 * Declares what InvitePresenter calls on its view: showPoster with the parsed poster, or showError
 * with the failure.
 */
package com.ralberix.shoppingguide.page.personal.invite.contract;

import com.dtk.lib_base.entity.InvitePosterEntity;

public interface InviteContract {
    interface View {
        void showPoster(InvitePosterEntity invitePosterEntity);

        void showError(Throwable e);
    }
}
