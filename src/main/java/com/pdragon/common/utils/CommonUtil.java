/*
 * Reads the current screen width in pixels from a Context's display metrics.
 */
package com.pdragon.common.utils;

import android.content.Context;

public class CommonUtil {

    /**
     * The screen width in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
