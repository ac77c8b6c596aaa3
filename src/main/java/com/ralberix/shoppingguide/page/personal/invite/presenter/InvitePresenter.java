/*
 * Loads the invite poster for the view attached through BasePresenter. getInvitePoster builds the
 * address from the api_base_url string resource and runs fetch on an I/O thread. The entity or the
 * error comes back on the main thread and is dropped if the view has gone.
 */
package com.ralberix.shoppingguide.page.personal.invite.presenter;

import android.content.Context;

import com.dataoke.shoppingguide.app967607.R;
import com.dtk.lib_base.entity.InvitePosterEntity;
import com.dtk.lib_base.mvp.BasePresenter;
import com.google.gson.Gson;
import com.ralberix.shoppingguide.page.personal.invite.contract.InviteContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

public class InvitePresenter extends BasePresenter<InviteContract.View> {
    private static final String INVITE_POSTER_PATH = "user/invite_poster";

    /**
     * Fetches the invite poster from the API server off the main thread and hands it, or the
     * failure, to the view on the main thread.
     */
    public void getInvitePoster(Context context) {
        // The base URL resource must end with a slash, because the path is appended to it
        // directly.
        String url = context.getString(R.string.api_base_url) + INVITE_POSTER_PATH;
        Observable.fromCallable(() -> fetch(url))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // getView is checked at delivery time, because the screen may have detached
                    // between the request and the answer.
                    if (getView() != null) {
                        getView().showPoster(entity);
                    }
                }, e -> {
                    if (getView() != null) {
                        getView().showError(e);
                    }
                });
    }

    private static InvitePosterEntity fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Both timeouts are 10 seconds, so a stalled server ends in an IOException that reaches
        // showError.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            // Any status other than 200, including other 2xx codes, is treated as a failure.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException(url + " answered " + connection.getResponseCode());
            }
            try (Reader body = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
                InvitePosterEntity entity = new Gson().fromJson(body, InvitePosterEntity.class);
                // Gson gives null for an empty body; this check turns that case into an
                // IOException with a message.
                if (entity == null) {
                    throw new IOException(url + " answered nothing");
                }
                return entity;
            }
        } finally {
            // disconnect runs on every path, after the reader has been closed.
            connection.disconnect();
        }
    }
}
