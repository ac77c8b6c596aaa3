/*
 * Stand-in for UMeng's share SDK (a share service, not rebuilt): sharing here goes through
 * Android's share sheet, so no result comes back to it.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * Share results are dropped here, whereas UMeng's SDK passes them to share listeners.
 */
public class UMShareAPI {
    public static UMShareAPI get(Context context) {
        return new UMShareAPI();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
