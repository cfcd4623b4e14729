/*
 * Checks the Unity interstitial and banner adapters by playing the SDK's listeners by hand. It
 * covers ready, show, close and click for an interstitial, a banner placed into the layout, the
 * zone union type that UnityAdsManager reports, refused id strings, SDK errors and foreign
 * placements, and answers that come after a timeout.
 */
package com.jh.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.jh.config.AdzConfig;
import com.jh.config.BannerConfig;
import com.jh.config.InterstitialConfig;
import com.jh.manager.ConfigManager;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;
import com.unity3d.services.banners.UnityBanners;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.function.Consumer;

/**
 * The SDK stand-in keeps its state for the whole run, so each test uses placements of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityAdaptersTest {
    private final RecordingListener listener = new RecordingListener();
    private Activity activity;
    /**
     * Set as the activity's content, so a banner placed in it is attached.
     */
    private FrameLayout adsLayout;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        adsLayout = new FrameLayout(activity);
        activity.setContentView(adsLayout);
    }

    /**
     * Builds an interstitial adapter for "game,placement" style ids, reporting to the shared
     * listener.
     */
    private UnityInterstitialAdapter interstitial(String adIdVals) {
        InterstitialConfig config = new InterstitialConfig();
        config.platId = UnityInterstitialAdapter.ADPLAT_ID;
        config.adIdVals = adIdVals;
        return new UnityInterstitialAdapter(activity, config, new AdzConfig(), listener);
    }

    private UnityBannerAdapter banner(String adIdVals) {
        BannerConfig config = new BannerConfig();
        config.platId = UnityBannerAdapter.ADPLAT_ID;
        config.adIdVals = adIdVals;
        return new UnityBannerAdapter(adsLayout, activity, config, new AdzConfig(), listener);
    }

    /**
     * Sends one SDK event to every registered extended listener, as the SDK would broadcast it.
     */
    private static void sdk(Consumer<IUnityAdsExtendedListener> event) {
        UnityAds.getListeners().forEach(event);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void interstitialLoadsShowsAndCloses() {
        UnityInterstitialAdapter adapter = interstitial("game,inters");
        assertTrue(adapter.requestAd(10000));
        // Held after the request, so the idle below does not make the placement ready;
        // onUnityAdsReady is then the only ready signal.
        UnityAds.holdPlacements("game", "inters");
        idle();
        // Ready for the requested placement reports success and makes isLoaded true.
        sdk(l -> l.onUnityAdsReady("inters"));
        assertEquals(List.of("success"), listener.events);
        assertTrue(adapter.isLoaded());
        adapter.startShowAd();
        idle();
        // A click on the same placement is still forwarded after show and close.
        sdk(l -> l.onUnityAdsClick("inters"));
        assertEquals(List.of("success", "show", "close", "click"), listener.events);
    }

    @Test
    public void bannerGoesIntoLayoutAndReportsClicks() {
        // The banner placement is not held, so idle alone loads it and adds one view to adsLayout.
        assertTrue(banner("game,banner").requestAd(10000));
        idle();
        assertEquals(1, adsLayout.getChildCount());
        adsLayout.getChildAt(0).performClick();
        // Hiding the banner reaches the listener as close.
        UnityBanners.getBannerListener().onUnityBannerHide("banner");
        assertEquals(List.of("success", "show", "click", "close"), listener.events);
    }

    @Test
    public void jhTypeIsTheConfigsUnionType() {
        AdzConfig config = new AdzConfig();
        config.adzUnionType = 3;
        ConfigManager.getInstance().putConfig(11, config);
        // getJhType looks zone 11 up in ConfigManager and returns its adzUnionType.
        assertEquals(3, UnityAdsManager.getInstance().getJhType(11));
    }

    @Test
    public void missingIdsRefuseTheRequest() {
        // A missing placement after the comma, or an empty game id, makes requestAd return false;
        // so does a banner id with no placement.
        assertFalse(interstitial("game").requestAd(10000));
        assertFalse(interstitial(",inters").requestAd(10000));
        assertFalse(banner("game").requestAd(10000));
    }

    @Test
    public void sdkErrorsFailAndOtherPlacementsAreIgnored() {
        interstitial("game,failing").requestAd(10000);
        idle();
        // A click on another placement is ignored; an error on the requested placement fails with
        // the error's name.
        sdk(l -> l.onUnityAdsClick("other"));
        sdk(l -> l.onUnityAdsError(UnityAds.UnityAdsError.SHOW_ERROR, "failing"));
        banner("game,banner").requestAd(10000);
        // A banner error fails with its message, and unloading the banner fails with the placement
        // name.
        UnityBanners.getBannerListener().onUnityBannerError("no fill");
        UnityBanners.getBannerListener().onUnityBannerUnloaded("banner");
        assertEquals(List.of("fail SHOW_ERROR", "fail no fill", "fail banner"), listener.events);
    }

    @Test
    public void answersAfterTimeoutAreDropped() {
        // A 0 ms timeout fires on the next idle and marks both adapters timed out without telling
        // the listener.
        interstitial("game,late").requestAd(0);
        UnityAds.holdPlacements("game", "late");
        banner("game,banner").requestAd(0);
        idle();
        // A ready arriving after the timeout is dropped, and the timed-out banner adds no view.
        sdk(l -> l.onUnityAdsReady("late"));
        assertEquals(List.of(), listener.events);
        assertEquals(0, adsLayout.getChildCount());
    }
}
