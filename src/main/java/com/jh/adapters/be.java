package com.jh.adapters;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.util.HashSet;
import java.util.Set;

/**
 * Gives the Pangle loaders; the SDK is set up once for each app id.
 */
public class be {
    private static be instance = null;
    private Set<String> initAppIds = new HashSet<>();

    public static be getInstance() {
        if (instance == null) {
            instance = new be();
        }
        return instance;
    }

    public TTAdNative createAdNative(Context context, String appId) {
        // Set.add is true only for an app id not seen before, so init runs once per distinct id. A
        // new loader is still made on every call.
        if (initAppIds.add(appId)) {
            TTAdSdk.init(context, appId);
        }
        return TTAdSdk.createAdNative(context);
    }
}
