/*
 * Answers whether the signed-in user may share by reading the bound phone number from the private
 * preferences file PREFS under the key KEY_BIND_PHONE.
 */
package com.dtk.lib_base.common;

import android.content.Context;

import com.dtk.lib_base.util.StringUtil;

/**
 * Sign-in stores the signed-in user's bound phone number in these preferences; it is not part of
 * this module, so nothing here writes it.
 */
public class BindPhoneUtils {
    public static final String PREFS = "user_info";
    public static final String KEY_BIND_PHONE = "bind_phone";

    /**
     * Sharing is open to a user with a bound phone number.
     */
    public static boolean canShare(Context context) {
        // A missing key reads as null, and an empty string also counts as unbound, so both give
        // false.
        return !StringUtil.isEmpty(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_BIND_PHONE, null));
    }
}
