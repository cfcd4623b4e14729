// Stand-in for the Tapjoy SDK (an ad network, not rebuilt here): connects for a key and gives
// placements that answer later on the main looper, as a network would.
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class Tapjoy {
    private static boolean connected;
    private static TJConnectListener connectListener;
    private static Activity activity;
    private static TJPlacement lastPlacement;

    public static void connect(Context context, String sdkKey, TJConnectListener listener) {
        connectListener = listener;
        // Always succeeds whatever the key; the real SDK can report connect failure.
        post(() -> {
            connected = true;
            listener.onConnectSuccess();
        });
    }

    public static TJConnectListener getConnectListener() {
        return connectListener;
    }

    public static boolean isConnected() {
        return connected;
    }

    public static void setActivity(Activity current) {
        activity = current;
    }

    public static TJPlacement getPlacement(String name, TJPlacementListener listener) {
        lastPlacement = new TJPlacement(listener);
        return lastPlacement;
    }

    public static TJPlacement getLastPlacement() {
        return lastPlacement;
    }

    static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
