/*
 * Converts dp to pixels using the screen density, rounding half up. For example, 10 dp at density
 * 2.75 is 27.5, plus 0.5 gives 28 px.
 */
package com.ralberix.shoppingguide.util.common;

import com.ralberix.shoppingguide.GuideApplication;

public class DimenUtil {
    public static int dp2px(double dp) {
        return (int) (dp * GuideApplication.getInstance().getResources().getDisplayMetrics().density + 0.5);
    }
}
