/*
 * Drives the AdMob native custom event that wraps a Pangle express ad, with a recording host
 * listener. Tests cover the order of load, impression and click callbacks together with the
 * ReportManager log lines, the ad size on phone and large screens, how SDK errors and empty loads
 * fail, and how Pangle error codes map to AdMob ones.
 */
package com.google.ads.mediation.sample.customevent.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.ads.mediation.customevent.CustomEventNativeListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdmobExpressAdapterTest {
    private final List<String> events = new ArrayList<>();
    /**
     * Set by onAdLoaded; requestExpressView reads its media view, so after a failed load it stays
     * null.
     */
    private UnifiedNativeAdMapper mapper;
    private Activity activity;

    /**
     * Plays the Google Mobile Ads host's listener.
     */
    private final CustomEventNativeListener host = new CustomEventNativeListener() {
        @Override
        public void onAdLoaded(UnifiedNativeAdMapper loaded) {
            mapper = loaded;
            events.add("loaded");
        }

        @Override
        public void onAdFailedToLoad(AdError error) {
            events.add("failed " + error.getCode());
        }

        @Override
        public void onAdImpression() {
            events.add("impression");
        }

        @Override
        public void onAdClicked() {
            events.add("clicked");
        }

        @Override
        public void onAdOpened() {
            events.add("opened");
        }

        @Override
        public void onAdLeftApplication() {
            events.add("left");
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Requests with app id "appId" and pid "pid", drains the looper so the load is delivered, and
     * returns the express view, which is the first child of the mapper's media view.
     */
    private View requestExpressView() {
        new AdmobExpressAdapter().requestNativeAd(activity, host, "appId,pid", null, null);
        shadowOf(Looper.getMainLooper()).idle();
        return ((ViewGroup) mapper.getMediaView()).getChildAt(0);
    }

    @Test
    public void expressAdLoadsShowsAndClicks() {
        View express = requestExpressView();
        // On the default phone-sized configuration the express view is 240 wide.
        assertEquals(240, express.getLayoutParams().width);
        activity.setContentView(mapper.getMediaView());
        // Attaching the media view and draining the looper is what produces the impression.
        shadowOf(Looper.getMainLooper()).idle();
        express.performClick();
        // One click fans out to clicked, opened and left-application, in that order.
        assertEquals(List.of("loaded", "impression", "clicked", "opened", "left"), events);
        StringBuilder log = new StringBuilder();
        ShadowLog.getLogs().forEach(item -> log.append(item.msg).append('\n'));
        // Each stage is also logged by ReportManager with the pid taken from after the comma.
        for (String report : new String[] {"request", "request success", "show", "click"}) {
            assertTrue(report, log.toString().contains("ReportManager " + report + " pid: pid\n"));
        }
    }

    @Test
    @Config(qualifiers = "large")
    public void tabletAsksForLargerAd() {
        // Under the large qualifier, which isTabletDevice counts as a tablet, the ad is 340 by 200
        // instead of 240 wide.
        View express = requestExpressView();
        assertEquals(340, express.getLayoutParams().width);
        assertEquals(200, express.getLayoutParams().height);
    }

    @Test
    public void sdkErrorsAndEmptyLoadsFail() {
        new AdmobExpressAdapter().requestNativeAd(activity, host, "appId,pid", null, null);
        // Answers go straight to the last load listener the SDK was given: Pangle code 40006
        // reaches the host as 1, and an empty ad list as no fill.
        TTAdSdk.getLastListener().onError(40006, "bad slot");
        TTAdSdk.getLastListener().onNativeExpressAdLoad(new ArrayList<>());
        assertEquals(List.of("failed 1", "failed " + AdRequest.ERROR_CODE_NO_FILL), events);
    }

    @Test
    public void admobErrorMapsListedCodesAndKeepsOthers() {
        // Listed Pangle codes map to AdMob codes 0 to 3; a code not listed, such as 40001, is
        // passed through unchanged.
        assertEquals(3, AdmobExpressAdapter.getAdmobError(20001));
        assertEquals(1, AdmobExpressAdapter.getAdmobError(40009));
        assertEquals(0, AdmobExpressAdapter.getAdmobError(-4));
        assertEquals(2, AdmobExpressAdapter.getAdmobError(-2));
        assertEquals(40001, AdmobExpressAdapter.getAdmobError(40001));
    }
}
