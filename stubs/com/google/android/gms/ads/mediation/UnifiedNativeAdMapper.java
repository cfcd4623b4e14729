// Stand-in for the Google Mobile Ads SDK's native ad mapper (see AdError): it keeps what the
// custom event gives it for the host.
package com.google.android.gms.ads.mediation;

import android.view.View;

import java.util.Map;

public abstract class UnifiedNativeAdMapper {
    private View mediaView;
    private boolean overrideImpressionRecording;
    private boolean overrideClickHandling;
    private boolean hasVideoContent;

    public void setOverrideImpressionRecording(boolean override) {
        overrideImpressionRecording = override;
    }

    public void setOverrideClickHandling(boolean override) {
        overrideClickHandling = override;
    }

    public void setMediaView(View view) {
        mediaView = view;
    }

    public View getMediaView() {
        return mediaView;
    }

    public void setHasVideoContent(boolean hasVideo) {
        hasVideoContent = hasVideo;
    }

    public void trackViews(View containerView, Map<String, View> clickableAssetViews, Map<String, View> nonclickableAssetViews) {
    }
}
