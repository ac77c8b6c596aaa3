/*
 * A single shared instance shares an image with text. The bitmap is first saved to the gallery
 * through ImageUtils, then its address goes into an ACTION_SEND intent shown in a chooser.
 */
package com.dtk.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.dtk.lib_base.image.ImageUtils;
import com.umeng.socialize.UMShareListener;

/**
 * Shares through Android's share sheet; the listener hears of the start and of a failure.
 */
public class DtkShare {
    private static final DtkShare INSTANCE = new DtkShare();

    public static DtkShare getInstance() {
        return INSTANCE;
    }

    public void shareImage(Activity activity, String text, Bitmap bitmap, UMShareListener listener) {
        // onStart is always called before any work is done; onError follows only when saving the
        // image or starting the chooser throws.
        listener.onStart(null);
        try {
            // The current time in the name keeps each shared file's name distinct; quality 100 is
            // the highest JPEG quality.
            Uri image = ImageUtils.saveBitmap(activity, bitmap, 100, "share_" + System.currentTimeMillis() + ".jpg");
            Intent send = new Intent(Intent.ACTION_SEND).setType("image/jpeg")
                    .putExtra(Intent.EXTRA_STREAM, image).putExtra(Intent.EXTRA_TEXT, text);
            activity.startActivity(Intent.createChooser(send, text));
        } catch (Exception e) {
            listener.onError(null, e);
        }
    }
}
