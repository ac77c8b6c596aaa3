/*
 * Turns a view into a bitmap, and stores a bitmap as a gallery JPEG through MediaStore. DtkShare
 * uses saveBitmap to get a content address it can hand to other apps.
 */
package com.dtk.lib_base.image;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.IOException;
import java.io.OutputStream;

public class ImageUtils {
    /**
     * Draws the laid-out view into a bitmap of its size.
     */
    public static Bitmap viewToBitmap(View view) {
        // The view must already be laid out, because a width or height of zero makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Writes the bitmap into the gallery as a JPEG of the given quality and returns its address.
     */
    public static Uri saveBitmap(Context context, Bitmap bitmap, int quality, String fileName) throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        ContentResolver resolver = context.getContentResolver();
        // Inserting the row first creates the gallery entry and its address; the bytes are written
        // to that address afterwards.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            throw new IOException("the gallery took no " + fileName);
        }
        // try-with-resources closes the stream even when compress throws; quality runs from 0 to
        // 100.
        try (OutputStream out = resolver.openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return uri;
    }
}
