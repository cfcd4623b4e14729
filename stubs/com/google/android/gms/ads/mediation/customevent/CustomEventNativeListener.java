// Stand-in for the Google Mobile Ads SDK's custom event listener (see AdError); the host
// implements it.
package com.google.android.gms.ads.mediation.customevent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

public interface CustomEventNativeListener {
    void onAdLoaded(UnifiedNativeAdMapper mapper);

    void onAdFailedToLoad(AdError error);

    void onAdImpression();

    void onAdClicked();

    void onAdOpened();

    void onAdLeftApplication();
}
