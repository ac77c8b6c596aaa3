/*
 * Shows a short toast using the Application context, so callers need no activity.
 */
package com.ralberix.shoppingguide.widget.toast;

import android.widget.Toast;

import com.ralberix.shoppingguide.GuideApplication;

public class ToastHelper {
    public static void showToast(String text) {
        Toast.makeText(GuideApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
