/*
 * Tracking helpers. appendJumpProperties adds a jump's fields to a property set, buildSource makes
 * the source string for a jump, and track writes one log line per event.
 */
package com.ralberix.shoppingguide.util.stat.track.event;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.dtk.lib_base.entity.JumpBean;

import java.util.Properties;

/**
 * Click tracking. The analytics service is not part of this module: events go to the log.
 */
public class TrackUtil {
    public static final String TAG = "TrackUtil";

    public static Properties appendJumpProperties(Properties properties, JumpBean jumpBean) {
        // The type is stored as a string. The value is skipped when null, because Properties,
        // being a Hashtable, rejects null values.
        properties.put("jump_type", String.valueOf(jumpBean.getJump_type()));
        if (jumpBean.getJump_value() != null) {
            properties.put("jump_value", jumpBean.getJump_value());
        }
        return properties;
    }

    public static void track(Context context, String eventType, String eventName, String eventPosition, String contentType, Properties properties) {
        Log.i(TAG, eventType + " " + eventName + " at " + eventPosition + " (" + contentType + ") " + properties);
    }

    /**
     * Where a jump came from: the position and name, URL-encoded when encode is true.
     */
    public static String buildSource(boolean encode, String eventPosition, String eventName) {
        // With eventPosition "home" and eventName "banner", the source is home/banner, and
        // encoding turns the slash into %2F.
        String source = eventPosition + "/" + eventName;
        return encode ? Uri.encode(source) : source;
    }
}
