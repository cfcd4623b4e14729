// Stand-in for the Pangle SDK's entry (an ad network, not rebuilt here): once set up for an app
// id, its loaders answer later on the main looper with plain placeholder express ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class TTAdSdk {
    private static String appId;
    private static TTAdNative.NativeExpressAdListener lastListener;

    public static void init(Context context, String id) {
        appId = id;
    }

    public static TTAdNative createAdNative(Context context) {
        return (adSlot, listener) -> {
            lastListener = listener;
            post(() -> {
                if (appId == null) {
                    listener.onError(-1, "sdk not initialised");
                    return;
                }
                // Always fills, ignoring the code id; the real SDK requests ads online.
                List<TTNativeExpressAd> ads = new ArrayList<>();
                for (int i = 0; i < adSlot.getAdCount(); i++) {
                    ads.add(new TTNativeExpressAd(context, adSlot));
                }
                listener.onNativeExpressAdLoad(ads);
            });
        };
    }

    public static TTAdNative.NativeExpressAdListener getLastListener() {
        return lastListener;
    }

    static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
