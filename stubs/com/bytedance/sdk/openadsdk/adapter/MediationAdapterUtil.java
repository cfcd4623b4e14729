// Stand-in for the Pangle mediation adapter's helper (see TTAdSdk).
package com.bytedance.sdk.openadsdk.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

public class MediationAdapterUtil {

    /**
     * Puts the ad's own view into the media view.
     */
    public static void addNativeFeedMainView(Context context, int imageMode, MediaView mediaView, View feedView, List<?> images) {
        mediaView.removeAllViews();
        mediaView.addView(feedView);
    }
}
