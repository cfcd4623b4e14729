/*
 * Writes debug messages to the Android log under one shared tag.
 */
package com.jh.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "DBT-AD";

    public static void LogDByDebug(String msg) {
        Log.d(TAG, msg);
    }
}
