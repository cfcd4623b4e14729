/*
 * Process-wide holder that starts the Unity Ads SDK and fans its single global listener out to
 * adapters by placement id. Adapters register a UnityAdsListener under their placement id and then
 * call initialize. initialize adds adsListener to UnityAds and starts the SDK, or returns at once
 * if the SDK is already initialized. Each adsListener callback looks up the placement id it
 * receives in listenerMap and forwards the event only to that adapter. showAd shows a placement on
 * the UI thread, but only when the SDK reports it ready.
 */
package com.jh.adapters;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.jh.manager.ConfigManager;
import com.jh.utils.LogUtils;
import com.pdragon.common.UserApp;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

import java.util.HashMap;
import java.util.Map;

public class UnityAdsManager {
    private static final String TAG = UnityAdsManager.class.getSimpleName()+" ";
    /**
     * Created lazily on the first getInstance call and kept for the life of the process.
     */
    private static UnityAdsManager instance = null;
    /**
     * Keyed by placement id. Registering a second listener under the same id replaces the first.
     */
    private Map<String, UnityAdsListener> listenerMap = new HashMap<>();
    /**
     * Records that adsListener has been handed to UnityAds. In the already-initialized branch it
     * stops the listener from being added a second time.
     */
    private static boolean isAddListener = false;

    private UnityAdsManager() {
    }

    public static UnityAdsManager getInstance() {
        if (instance == null) {
            instance = new UnityAdsManager();
        }
        return instance;
    }

    /**
     * 添加回调
     */
    void registerListener(UnityAdsListener unityAdsListener, String adName) {
        listenerMap.put(adName, unityAdsListener);
    }

    /**
     * 取消回调监听
     */
    void unregisterListener(String adName) {
        listenerMap.remove(adName);
    }

    /**
     * 初始化
     */
    public boolean initialize(Activity activity, final String gameId, final String placementId) {
        // An empty gameId fails here without logging; isValidIds below repeats the check and logs
        // which id is missing.
        if (TextUtils.isEmpty(gameId)){ return false; }

        // Requires a live activity, both ids non-empty, an SDK that reports the device as
        // supported, and API level 24 or higher. Any failure returns false, and no listener is
        // added.
        if (activity == null || activity.isFinishing() || !isValidIds(gameId, placementId) || !UnityAds.isSupported() || Build.VERSION.SDK_INT < 24) {
            log( "初始化失败");
            return false;
        }
        // When the SDK is already up, the only work is making sure adsListener is attached; the
        // method then reports success at once.
        if (UnityAds.isInitialized()) {
            if (!isAddListener) {
                UnityAds.addListener(adsListener);
                isAddListener = true;
            }
            log("初始化成功");
            return true;
        }
        // Attached before initialize so callbacks fired during initialization, such as readiness,
        // reach registered adapters.
        UnityAds.addListener(adsListener);
        isAddListener = true;
        // Initialization runs asynchronously and these callbacks only log. Adapters learn the
        // outcome through adsListener events such as onUnityAdsReady.
        UnityAds.initialize(activity, gameId, new IUnityAdsInitializationListener() {
            @Override
            public void onInitializationComplete() {
                log( "onInitializationComplete"+gameId);
            }

            @Override
            public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String s) {
                log( "onInitializationFailed"+unityAdsInitializationError+" - "+s);
            }
        });
        log("initialize placementId :"+placementId);
        log("initialize gameId :"+gameId);
        return true;
    }

    /**
     * 主动监听广告回调
     */
    interface UnityAdsListener{

        void onUnityAdsStart(String s);

        void onUnityAdsReady(String s);

        void onUnityAdsFinish(String s, UnityAds.FinishState finishState);

        void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s);

        void onUnityAdsClick(String s);

        void onUnityAdsPlayed();

        void onUnityAdsPlacementStateChanged(String s, UnityAds.PlacementState oldState, UnityAds.PlacementState newState);
    }

    /**
     * 展示广告
     */
    void showAd(Activity activity, final String placementId){
        if (activity == null || activity.isFinishing() ) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                log("startShowAd:"+placementId);
                log("startShowAd isReady :"+UnityAds.isReady(placementId));
                // When the placement is not ready, nothing is shown and no callback is sent from
                // here.
                if (UnityAds.isReady(placementId)){
                    UnityAds.show(activity, placementId);
                }
            }
        });
    }

    /**
     * Validates the IDs received in initialize
     *
     * @param gameId Unique identifier for a game on UnityAds
     * @return boolean whether the combination of ids is valid
     */
    private static boolean isValidIds(String gameId, String placementId) {

        if (TextUtils.isEmpty(gameId) || TextUtils.isEmpty(placementId)) {
            // Names the missing id. For example, two empty ids give "Game ID and Placement ID
            // cannot be empty.", and an empty placement id alone gives "Placement ID cannot be
            // empty."
            String msg = (TextUtils.isEmpty(gameId) ?
                    (TextUtils.isEmpty(placementId) ? "Game ID and Placement ID"
                            : "Game ID") : "Placement ID")
                    + " cannot be empty.";
            UserApp.LogD(msg);
            return false;
        }
        UserApp.LogD("Unity isValidIds:"+placementId);

        return true;
    }

    /**
     * Every callback follows the same pattern: it logs, then forwards only if a listener is
     * registered under the given placement id. Events for unregistered ids are dropped after
     * logging.
     */
    private IUnityAdsExtendedListener adsListener = new IUnityAdsExtendedListener() {
        @Override
        public void onUnityAdsStart(String s) {
            log("onUnityAdsStart:"+s);
            if (listenerMap.containsKey(s)){
                UnityAdsListener adsListener = listenerMap.get(s);
                if (adsListener!=null)adsListener.onUnityAdsStart(s);
            }
        }

        @Override
        public void onUnityAdsReady(String s) {
            log("onUnityAdsReady:"+s);
            if (listenerMap.containsKey(s)){
                UnityAdsListener adsListener = listenerMap.get(s);
                if (adsListener!=null)adsListener.onUnityAdsReady(s);
            }
        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
            log("onUnityAdsFinish:"+s);
            if (listenerMap.containsKey(s)){
                UnityAdsListener adsListener = listenerMap.get(s);
                if (adsListener!=null)adsListener.onUnityAdsFinish(s, finishState);
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
            log("onUnityAdsError:"+s);
            if (listenerMap.containsKey(s)){
                UnityAdsListener adsListener = listenerMap.get(s);
                if (adsListener!=null)adsListener.onUnityAdsError(unityAdsError, s);
            }
        }

        @Override
        public void onUnityAdsClick(String s) {
            log("onUnityAdsClick:"+s);
            if (listenerMap.containsKey(s)){
                UnityAdsListener adsListener = listenerMap.get(s);
                if (adsListener!=null)adsListener.onUnityAdsClick(s);
            }
        }

        @Override
        public void onUnityAdsPlacementStateChanged(String s, UnityAds.PlacementState oldState, UnityAds.PlacementState newState) {
            log( " ==pid: "+s+ " || PlacementState_old: "+oldState + "  || PlacementState_new: "+newState);
            if (listenerMap.containsKey(s)){
                UnityAdsListener adsListener = listenerMap.get(s);
                if (adsListener!=null)adsListener.onUnityAdsPlacementStateChanged(s, oldState, newState);
            }
        }
    };

    public int getJhType(int id) {
        // Reads adzUnionType from the ConfigManager config for the given id.
        return ConfigManager.getInstance().getConfig(id).adzUnionType;
    }

    private void log(String msg){
        LogUtils.LogDByDebug(TAG+ msg);
    }
}
