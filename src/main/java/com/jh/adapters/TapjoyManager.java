package com.jh.adapters;

import android.content.Context;

import com.tapjoy.TJConnectListener;
import com.tapjoy.Tapjoy;

/**
 * Connects the Tapjoy SDK for the adapters and holds the flag that lets one video request run at
 * a time.
 */
public class TapjoyManager {
    private static TapjoyManager instance = null;
    /**
     * Only a successful connect sets this. A failure leaves it false.
     */
    private boolean isInit = false;
    /**
     * Starts true and changes only through setCanRequestVideo.
     */
    private boolean canRequestVideo = true;

    public static TapjoyManager getInstance() {
        if (instance == null) {
            instance = new TapjoyManager();
        }
        return instance;
    }

    public boolean isInit() {
        return isInit;
    }

    /**
     * Connects with the SDK key and hands the result to the listener.
     */
    public void initSDK(Context context, String sdkKey, final TJConnectListener listener) {
        Tapjoy.connect(context, sdkKey, new TJConnectListener() {
            @Override
            public void onConnectSuccess() {
                // Set before the caller's listener runs, so that listener already sees isInit()
                // true.
                isInit = true;
                listener.onConnectSuccess();
            }

            @Override
            public void onConnectFailure() {
                listener.onConnectFailure();
            }
        });
    }

    public boolean isCanRequestVideo() {
        return canRequestVideo;
    }

    public void setCanRequestVideo(boolean canRequestVideo) {
        this.canRequestVideo = canRequestVideo;
    }
}
