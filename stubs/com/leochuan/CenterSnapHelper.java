/*
 * Stand-in for the carousel library's snap helper: a fling ends with a page in the centre.
 */
package com.leochuan;

import android.support.v7.widget.LinearSnapHelper;

public class CenterSnapHelper extends LinearSnapHelper {
}
