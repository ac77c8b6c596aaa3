/*
 * Puts plain text on the system clipboard. It reaches the clipboard service through
 * GuideApplication, so callers need no Context. The clip's label is null.
 */
package com.ralberix.shoppingguide.util.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.ralberix.shoppingguide.GuideApplication;

public class ClipboardHelper {
    public static void copyText(String text) {
        ClipboardManager clipboard = (ClipboardManager) GuideApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }
}
