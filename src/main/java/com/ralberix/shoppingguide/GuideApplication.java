/*
 * Publishes the Application object through a static field set in onCreate. getInstance returns
 * null before that, so ClipboardHelper, DimenUtil and ToastHelper must only run afterwards.
 */
package com.ralberix.shoppingguide;

import android.app.Application;

/**
 * The app; helpers that take no Context use it.
 */
public class GuideApplication extends Application {
    private static GuideApplication instance;

    public static GuideApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
