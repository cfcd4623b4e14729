// Stand-in for the Unity Ads 3.x SDK (an ad network, not rebuilt here): a plain network that holds
// the placements declared to it and answers later on the main looper, as a network would.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class UnityAds {
    public enum FinishState { COMPLETED }

    public enum UnityAdsError { SHOW_ERROR }

    public enum PlacementState { DISABLED, NO_FILL }

    public enum UnityAdsInitializationError { }

    private static final Set<IUnityAdsExtendedListener> listeners = new LinkedHashSet<>();
    private static final Map<String, Set<String>> placements = new HashMap<>();
    private static String initializedGameId;

    /**
     * Declares placements that the network holds for a game; they are reported ready once that
     * game is initialized.
     */
    public static void holdPlacements(String gameId, String... placementIds) {
        Set<String> held = placements.computeIfAbsent(gameId, k -> new HashSet<>());
        for (String id : placementIds) {
            if (held.add(id) && gameId.equals(initializedGameId)) {
                post(() -> listeners.forEach(l -> l.onUnityAdsReady(id)));
            }
        }
    }

    public static Set<IUnityAdsExtendedListener> getListeners() {
        return listeners;
    }

    public static boolean isSupported() {
        return true;
    }

    public static boolean isInitialized() {
        return initializedGameId != null;
    }

    public static void addListener(IUnityAdsExtendedListener listener) {
        listeners.add(listener);
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsInitializationListener listener) {
        // Always completes for any game id; the real SDK can report failed initialization.
        post(() -> {
            initializedGameId = gameId;
            listener.onInitializationComplete();
            for (String id : held(gameId)) {
                listeners.forEach(l -> l.onUnityAdsReady(id));
            }
        });
    }

    public static boolean isReady(String placementId) {
        return held(initializedGameId).contains(placementId);
    }

    public static void show(Activity activity, String placementId) {
        // Always finishes COMPLETED; real shows can also end skipped or in error.
        post(() -> {
            listeners.forEach(l -> l.onUnityAdsStart(placementId));
            listeners.forEach(l -> l.onUnityAdsFinish(placementId, FinishState.COMPLETED));
        });
    }

    private static Set<String> held(String gameId) {
        return placements.getOrDefault(gameId, new HashSet<>());
    }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
