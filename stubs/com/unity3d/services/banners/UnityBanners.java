// Stand-in for the Unity Ads 3.x SDK's banners (an ad network, not rebuilt here): a load answers
// later on the main looper with a plain placeholder view, unless the listener has been cleared,
// and a click on it is reported.
package com.unity3d.services.banners;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.unity3d.services.banners.view.BannerPosition;

public final class UnityBanners {
    private static IUnityBannerListener listener;
    private static BannerPosition position;
    private static View banner;

    public static void setBannerListener(IUnityBannerListener bannerListener) {
        listener = bannerListener;
    }

    public static IUnityBannerListener getBannerListener() {
        return listener;
    }

    public static void setBannerPosition(BannerPosition bannerPosition) {
        position = bannerPosition;
    }

    public static void destroy() {
        if (banner != null && banner.getParent() != null) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
        banner = null;
    }

    public static void loadBanner(Activity activity, String placementId) {
        // Always loads, ignoring the position; a real banner load can fail through
        // onUnityBannerError.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            float density = activity.getResources().getDisplayMetrics().density;
            banner = new View(activity);
            banner.setBackgroundColor(Color.rgb(46, 125, 50));
            banner.setLayoutParams(new ViewGroup.LayoutParams((int) (320 * density), (int) (50 * density)));
            banner.setOnClickListener(v -> listener.onUnityBannerClick(placementId));
            listener.onUnityBannerLoaded(placementId, banner);
        });
    }
}
