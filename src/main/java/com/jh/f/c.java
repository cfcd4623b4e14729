package com.jh.f;

import android.util.Log;

/**
 * Log of the AdMob custom events.
 */
public class c {
    /**
     * A tag of its own, apart from LogUtils' "DBT-AD", so these lines can be filtered separately.
     */
    private static final String TAG = "DBT-ADMOB";

    public static void LogDByAdMobDebug(String msg) {
        Log.d(TAG, msg);
    }
}
