/*
 * Unity Ads interstitial adapter built on UnityAdsManager. startRequestAd registers this adapter's
 * listener under its placement id before initializing, so the SDK's ready event for that placement
 * becomes a request success. The adLoaded flag lets the success notify fire only once per load.
 * The flag is cleared on start, finish, error, played, show, timeout and cleanup. isLoaded asks
 * the SDK directly instead of reading the flag.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;

import com.jh.config.AdzConfig;
import com.jh.config.InterstitialConfig;
import com.jh.listener.InterstitialListener;
import com.jh.utils.LogUtils;
import com.unity3d.ads.UnityAds;

public class UnityInterstitialAdapter extends InterstitialAdapterBase {

    /**
     * True between the first ready callback and the next start, finish, error, show, timeout or
     * cleanup. While it is true, repeated ready events do not notify.
     */
    private boolean adLoaded = false;				// 是否返回广告
    private String placementId = null;
	public static final int ADPLAT_ID = 642;

    public UnityInterstitialAdapter(Context ctx, InterstitialConfig adPlatConfig, AdzConfig adzConfig, InterstitialListener listener) {
        super(ctx, adPlatConfig, adzConfig, listener);
    }

    @Override
    public boolean startRequestAd() {
        final String[] pids = adPlatConfig.adIdVals.split(",");
        if(pids.length >= 2){
            String gameId = pids[0];
            // 广告位id
            placementId = pids[1];
            // Registered before initialize, because readiness can be reported while initialization
            // is still running.
            UnityAdsManager.getInstance().registerListener(adsListener, placementId);
            if (!UnityAdsManager.getInstance().initialize((Activity) ctx, gameId, placementId)) {
                return false;
            }
            log("广告开始请求"+" placementId:" + placementId);
            return true;
        }
        return false;
    }

    /**
     * 展示广告
     */
    @Override
    public void startShowAd() {
        log("startShowAd 准备展示广告");
        // notifyShowAd is sent right after the show request is handed off, without waiting for an
        // SDK start callback.
        UnityAdsManager.getInstance().showAd((Activity) ctx, placementId);
        notifyShowAd();
        // Cleared so the next ready event for this placement reports a fresh success.
        adLoaded = false;
    }

    @Override
    public void requestTimeOut() {
        log("requestTimeOut 请求超时");
        adLoaded = false;
        finish();
    }

    /**
     * 清理缓存
     */
    @Override
    public void onFinishClearCache() {
        log( "onFinishClearCache");
        // With no context, the listener stays registered and adLoaded is left as it is.
        if (ctx == null) {
            return;
        }
        // 取消该广告位的回调注册
        UnityAdsManager.getInstance().unregisterListener(placementId);
        adLoaded = false;
    }

    @Override
    public boolean isLoaded() {
        // Readiness comes from the SDK for this placement, not from adLoaded.
        log("isLoaded"+ UnityAds.isReady(placementId));
        return UnityAds.isReady(placementId);
    }

    /**
     * 打印日志
     */
    private void log(String msg) {
        String tag = adPlatConfig.platId + "------Unity Interstitial ";
        LogUtils.LogDByDebug(tag + msg);
    }

    private UnityAdsManager.UnityAdsListener adsListener = new UnityAdsManager.UnityAdsListener() {

        @Override
        public void onUnityAdsStart(String s) {
            if (placementId.equals(s)){
                log("onUnityAdsStart 开始:"+s);
                adLoaded = false;
            }
        }

        @Override
        public void onUnityAdsReady(String s) {
            // The SDK can report ready more than once; the !adLoaded check turns that into a
            // single success notify.
            if (placementId.equals(s) && !adLoaded){
                log("onUnityAdsReady 请求成功:"+s);
                notifyRequestAdSuccess();
                adLoaded = true;
            }
        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
            if (placementId.equals(s)){
                log( "onUnityAdsFinish 关闭广告:"+s);
                notifyCloseAd();
                adLoaded = false;
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
            if (placementId.equals(s)){
                log( "onUnityAdsError 广告error:"+unityAdsError.name());
                // Any SDK error for this placement is reported as a request failure, named by the
                // error enum.
                notifyRequestAdFail(unityAdsError.name());
                adLoaded = false;
            }
        }

        @Override
        public void onUnityAdsClick(String s) {
            if (placementId.equals(s)){
                log( "onUnityAdsClick 点击广告:"+s);
                notifyClickAd();
            }
        }

        @Override
        public void onUnityAdsPlayed() {
            // This callback carries no placement id, so it clears adLoaded without filtering by
            // placement.
            log("onUnityAdsPlayed:");
            adLoaded = false;
        }

        @Override
        public void onUnityAdsPlacementStateChanged(String s, UnityAds.PlacementState oldState, UnityAds.PlacementState newState) {
            if (placementId.equals(s)){
                // DISABLED and NO_FILL are only logged here; failure reaches the host through
                // other callbacks or the request timeout.
                if (newState == UnityAds.PlacementState.DISABLED || newState == UnityAds.PlacementState.NO_FILL) {
                    log("onUnityAdsPlacementStateChanged == no fill");
                }
            }
        }
    };
}
