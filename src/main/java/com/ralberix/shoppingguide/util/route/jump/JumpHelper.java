/*
 * Opens a jump by parsing its value as a URI and starting a view intent. The jump type is not
 * consulted, and source travels as the EXTRA_SOURCE extra.
 */
package com.ralberix.shoppingguide.util.route.jump;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.dtk.lib_base.entity.JumpBean;

/**
 * Hands a jump to Android: one ACTION_VIEW of the jump's value, with where it came from.
 */
public class JumpHelper {
    public static final String EXTRA_SOURCE = "source";

    public static void jump(Activity activity, JumpBean jumpBean, String source) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(jumpBean.getJump_value())).putExtra(EXTRA_SOURCE, source);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("JumpHelper", "nothing opens " + intent.getData());
        }
    }
}
