/*
 * Thin wrapper over Glide. with makes a fresh loader for the context, and load passes the address,
 * the placeholder and the target view straight to Glide, which fetches the image asynchronously.
 */
package com.dtk.lib_view.imageview;

import android.content.Context;

import com.bumptech.glide.Glide;

public class ImageLoader {
    private final Context context;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    /**
     * Loads the image at url into view, showing the placeholder resource meanwhile (0 for none).
     */
    public void load(String url, SuperDraweeView view, int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).into(view);
    }
}
