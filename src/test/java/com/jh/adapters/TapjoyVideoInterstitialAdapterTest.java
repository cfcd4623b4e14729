/*
 * Exercises the Tapjoy video interstitial adapter against the SDK's recorded connect listener and
 * last placement. Tests cover a full load, show, close and click, the one-request-at-a-time flag
 * in TapjoyManager, connect and placement failures, showing with no placement, and refused id
 * strings. Each test clears the TapjoyManager singleton so connection state and the video flag
 * start over.
 */
package com.jh.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.jh.config.AdzConfig;
import com.jh.config.InterstitialConfig;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.Tapjoy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TapjoyVideoInterstitialAdapterTest {
    private final RecordingListener listener = new RecordingListener();
    private Activity activity;

    /**
     * Each test starts with a TapjoyManager that has not connected yet.
     */
    @Before
    public void setUp() throws Exception {
        // The singleton lives in a static field, so without clearing it a connection made in one
        // test would leave isInit true in the next, and a flag left false would fail later
        // requests.
        Field instance = TapjoyManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Builds an adapter for the given id string and listener, with an empty AdzConfig.
     */
    private TapjoyVideoInterstitialAdapter adapter(String adIdVals, RecordingListener listener) {
        InterstitialConfig config = new InterstitialConfig();
        config.platId = TapjoyVideoInterstitialAdapter.ADPLAT_ID;
        config.adIdVals = adIdVals;
        return new TapjoyVideoInterstitialAdapter(activity, config, new AdzConfig(), listener);
    }

    @Test
    public void videoLoadsShowsAndCloses() {
        TapjoyVideoInterstitialAdapter adapter = adapter("sdkKey/extra,video", listener);
        // Returns true once the ids parse; the connect and the placement load are answered on the
        // main looper.
        assertTrue(adapter.requestAd(10000));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TapjoyManager.getInstance().isInit());
        assertTrue(adapter.isLoaded());
        adapter.startShowAd();
        shadowOf(Looper.getMainLooper()).idle();
        TJPlacement placement = Tapjoy.getLastPlacement();
        // The click is sent by hand through the placement's own listener, after show and close
        // have already arrived.
        placement.getListener().onClick(placement);
        assertEquals(List.of("success", "show", "close", "click"), listener.events);
    }

    @Test
    public void secondRequestFailsWhileOneIsPending() {
        RecordingListener second = new RecordingListener();
        adapter("sdkKey,video", listener).requestAd(10000);
        // The first request holds canRequestVideo until it resolves, so a second adapter asking
        // meanwhile fails at once with that message; after the first load succeeds the flag is set
        // back to true.
        adapter("sdkKey,video2", second).requestAd(10000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("success"), listener.events);
        assertEquals(List.of("fail can not request video interstitial"), second.events);
        assertTrue(TapjoyManager.getInstance().isCanRequestVideo());
    }

    @Test
    public void requestAndConnectFailuresReachTheListener() {
        adapter("sdkKey,video", listener).requestAd(10000);
        Tapjoy.getConnectListener().onConnectFailure();
        // Runs just one queued main-looper task before the placement is read, instead of draining
        // the looper.
        shadowOf(Looper.getMainLooper()).runOneTask();
        TJPlacement placement = Tapjoy.getLastPlacement();
        placement.getListener().onRequestFailure(placement, new TJError("no fill"));
        // Both failures are passed on, and the video flag is free again afterwards.
        assertEquals(List.of("fail 初始化失败", "fail no fill"), listener.events);
        assertTrue(TapjoyManager.getInstance().isCanRequestVideo());
    }

    @Test
    public void noPlacementIsNotLoadedAndShowsNothing() {
        TapjoyVideoInterstitialAdapter adapter = adapter("sdkKey,video", listener);
        assertFalse(adapter.isLoaded());
        adapter.startShowAd();
        adapter.requestAd(10000);
        shadowOf(Looper.getMainLooper()).idle();
        // isLoaded is false and startShowAd does nothing both before any request and after finish,
        // so only the success is recorded.
        adapter.finish();
        assertFalse(adapter.isLoaded());
        adapter.startShowAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("success"), listener.events);
    }

    @Test
    public void missingIdsRefuseTheRequest() {
        // A string with no placement after a comma, or with nothing before the slash, is refused
        // before anything is requested.
        assertFalse(adapter("sdkKey", listener).requestAd(10000));
        assertFalse(adapter("/extra,video", listener).requestAd(10000));
    }
}
