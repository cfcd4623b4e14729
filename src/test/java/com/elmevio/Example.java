/*
 * Runs the library end to end as a host app would: it builds an activity with a banner container,
 * registers a zone config, requests a Unity interstitial, a Unity banner and a Tapjoy video, shows
 * both interstitials, asks the AdMob custom event for an express ad and then clicks through the
 * feedback dialog. The main looper is drained after each batch of calls so that posted callbacks
 * reach the printing listeners.
 */
package com.elmevio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.ads.mediation.sample.customevent.adapter.AdmobExpressAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.ads.mediation.customevent.CustomEventNativeListener;
import com.jh.adapters.RecordingListener;
import com.jh.adapters.TapjoyVideoInterstitialAdapter;
import com.jh.adapters.UnityBannerAdapter;
import com.jh.adapters.UnityInterstitialAdapter;
import com.jh.config.AdzConfig;
import com.jh.config.BannerConfig;
import com.jh.config.InterstitialConfig;
import com.jh.manager.ConfigManager;
import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The library as an app uses it, under Robolectric: `mvn -q test -Dtest=Example`. It plays the
 * host's part, prints every callback and the library's log, and asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    /**
     * Overrides record so each callback is printed with the adapter's name in front, instead of
     * being kept in the events list.
     */
    private static RecordingListener printer(String name) {
        return new RecordingListener() {
            @Override
            public void record(String event) {
                System.out.println(name + ": " + event);
            }
        };
    }

    private static void runLooper() {
        // idle runs only the main-looper tasks that are already due, so the 10000 ms request
        // timeouts armed below stay pending and do not fire during the run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void run() {
        // Routes android.util.Log output to stdout, so the ReportManager and adapter log lines
        // appear beside the printed callbacks.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout screen = new LinearLayout(activity);
        // The banner adapter puts its view into this container, which sits inside the activity's
        // content.
        FrameLayout bannerContainer = new FrameLayout(activity);
        screen.addView(bannerContainer);
        activity.setContentView(screen);

        AdzConfig adzConfig = new AdzConfig();
        // UnityAdsManager.getJhType reads this value back by zone id, as UnityAdaptersTest checks.
        adzConfig.adzUnionType = 2;
        ConfigManager.getInstance().putConfig(1, adzConfig);
        // In UnityAdaptersTest a held placement counts as ready only once onUnityAdsReady is sent
        // for it.
        UnityAds.holdPlacements("3456789", "video", "banner");

        InterstitialConfig unityConfig = new InterstitialConfig();
        unityConfig.platId = UnityInterstitialAdapter.ADPLAT_ID;
        // Game id, then placement, matching the names held above.
        unityConfig.adIdVals = "3456789,video";
        UnityInterstitialAdapter unity = new UnityInterstitialAdapter(activity, unityConfig, adzConfig, printer("unity interstitial"));
        BannerConfig bannerConfig = new BannerConfig();
        bannerConfig.platId = UnityBannerAdapter.ADPLAT_ID;
        bannerConfig.adIdVals = "3456789,banner";
        UnityBannerAdapter banner = new UnityBannerAdapter(bannerContainer, activity, bannerConfig, adzConfig, printer("unity banner"));
        InterstitialConfig tapjoyConfig = new InterstitialConfig();
        tapjoyConfig.platId = TapjoyVideoInterstitialAdapter.ADPLAT_ID;
        // TapjoyVideoInterstitialAdapterTest refuses strings with nothing before the slash or with
        // no placement after the comma.
        tapjoyConfig.adIdVals = "tapjoySdkKey/extra,VideoPlacement";
        TapjoyVideoInterstitialAdapter tapjoy = new TapjoyVideoInterstitialAdapter(activity, tapjoyConfig, adzConfig, printer("tapjoy video"));

        unity.requestAd(10000);
        banner.requestAd(10000);
        tapjoy.requestAd(10000);
        // Lets the SDK connections and load answers posted by the three requests run before
        // anything is shown.
        runLooper();
        unity.startShowAd();
        tapjoy.startShowAd();
        // Delivers the show and close callbacks that startShowAd posted.
        runLooper();

        new AdmobExpressAdapter().requestNativeAd(activity, new CustomEventNativeListener() {
            @Override
            public void onAdLoaded(UnifiedNativeAdMapper mapper) {
                System.out.println("admob host: loaded");
                // Attaching the media view to the screen is what lets the express ad report an
                // impression.
                screen.addView(mapper.getMediaView());
            }

            @Override
            public void onAdFailedToLoad(AdError error) {
                System.out.println("admob host: failed " + error);
            }

            @Override
            public void onAdImpression() {
                System.out.println("admob host: impression");
            }

            @Override
            public void onAdClicked() {
                System.out.println("admob host: clicked");
            }

            @Override
            public void onAdOpened() {
                System.out.println("admob host: opened");
            }

            @Override
            public void onAdLeftApplication() {
                System.out.println("admob host: left application");
            }
        }, "5001234,945678901", null, null);
        // Delivers the load that the custom event posted.
        runLooper();

        FeedbackDialog dialog = new FeedbackDialog(activity);
        dialog.setListener((reason, digCode) -> System.out.println("feedback: " + reason + " " + digCode));
        dialog.show();
        // Second top-level entry, third reason: by the pattern in FeedbackDialogTest the listener
        // prints that reason with code 1_2.
        dialog.findViewById(R.id.rl_feedback_first_level2).performClick();
        dialog.findViewById(R.id.rl_feedback_reason3).performClick();
        // Picking a reason dismisses the dialog, so this line prints false.
        System.out.println("feedback dialog showing: " + dialog.isShowing());
    }
}
