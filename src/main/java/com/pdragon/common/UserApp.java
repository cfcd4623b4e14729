package com.pdragon.common;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

/**
 * The app's Application, named in the manifest; it keeps itself for code that has no Context at
 * hand.
 */
public class UserApp extends Application {
    private static final String TAG = "UserApp";
    private static UserApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set when the Application is created. Before that, curApp() returns null.
        instance = this;
    }

    public static UserApp curApp() {
        return instance;
    }

    public static void LogD(String msg) {
        Log.d(TAG, msg);
    }

    /**
     * A large or extra-large screen counts as a tablet.
     */
    public static boolean isTabletDevice(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        // Masked sizes run small 1, normal 2, large 3, xlarge 4, so >= 3 means large or xlarge.
        // Undefined (0) does not count as a tablet.
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
