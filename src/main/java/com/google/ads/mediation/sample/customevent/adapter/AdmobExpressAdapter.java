/*
 * Bridges a template (express) native ad from the openadsdk SDK into AdMob custom-event native
 * mediation. requestNativeAd reads the app id and placement id from the server parameter, builds a
 * one-ad slot sized by device type and starts an asynchronous load. The result arrives in
 * mNativeExpressAdListener. On success the first ad is wrapped in PangleNativeAd, which renders
 * the template into a MediaView and forwards impressions and clicks to the AdMob listener. Load
 * errors are converted to AdMob codes by getAdmobError. The context, ids and listener are instance
 * state that each request sets and the callbacks read.
 */
package com.google.ads.mediation.sample.customevent.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.adapter.MediaView;
import com.bytedance.sdk.openadsdk.adapter.MediationAdapterUtil;
import com.google.ads.ReportManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.mediation.NativeMediationAdRequest;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.ads.mediation.customevent.CustomEventNative;
import com.google.android.gms.ads.mediation.customevent.CustomEventNativeListener;
import com.jh.adapters.be;
import com.jh.f.c;
import com.pdragon.common.UserApp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdmobExpressAdapter implements CustomEventNative {
    /**
     * Static and rewritten by log on every call, so the tag shows the placement id of the most
     * recent log call from any instance.
     */
    private static String TAG = "----Admob TTAD";
    private String mPid;
    private CustomEventNativeListener mCustomEventNativeListener;
    private String mAppId;
    private Context mContext;

    @Override
    public void requestNativeAd(Context context, CustomEventNativeListener customEventListener, String serverParameter, final NativeMediationAdRequest mediationAdRequest, Bundle customEventExtras) {
        mContext = context;
        mCustomEventNativeListener = customEventListener;
        // serverParameter is expected as "appId,placementId". A value without a comma throws
        // ArrayIndexOutOfBoundsException at params[1], and text after a second comma is ignored.
        String[] params = serverParameter.split(",");
        mAppId = params[0];
        mPid = params[1];
        log(" appid " +mAppId + " pid " + mPid, " requestNativeAd 广告开始");

        TTAdNative adNative = be.getInstance().createAdNative(context,mAppId);
        AdSlot adSlot;
        // Tablets ask for a 340 by 200 template and other devices for 240 by 140. One ad is
        // requested either way.
        if (UserApp.isTabletDevice(context)) {
            adSlot = new AdSlot.Builder()
                    // 广告位id
                    .setCodeId(mPid)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .isExpressAd(true)
                    // 期望的模板广告宽高
                    .setExpressViewAcceptedSize(340, 200)
                    .build();
        }else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(mPid)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .isExpressAd(true)
                    .setExpressViewAcceptedSize(240, 140)
                    .build();
        }
        //请求模板广告
        adNative.loadNativeExpressAd(adSlot, mNativeExpressAdListener);
        log(mPid, " requestNativeAd 开始请求广告");
        // Reported right after the load starts; the result comes later through the listener below.
        ReportManager.getInstance().reportRequestAd(mPid);
    }
    /**
     * Created when the adapter is constructed, so it is already non-null when requestNativeAd
     * passes it to the load call.
     */
    private TTAdNative.NativeExpressAdListener mNativeExpressAdListener = new TTAdNative.NativeExpressAdListener() {
        @Override
        public void onError(int code, String message) {
            if (mCustomEventNativeListener != null)
            {
                log(mPid, " onFeedAdLoad 加载失败 :" + code +",message="+message);
                // The SDK code is converted, so an SDK code of -2 reaches AdMob as
                // ERROR_CODE_NETWORK_ERROR.
                mCustomEventNativeListener.onAdFailedToLoad(new AdError(getAdmobError(code),"feedAdListener loaded fail ", message));
            }
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
            // A null or empty result counts as no fill and is reported with AdMob's no-fill code.
            if (list == null || list.size() == 0)
            {
                if (mCustomEventNativeListener != null)
                {
                    log(mPid, " onFeedAdLoad 加载失败 :feedAdListener loaded success .but ad no fill");
                    mCustomEventNativeListener.onAdFailedToLoad(new AdError(AdRequest.ERROR_CODE_NO_FILL,"feedAdListener loaded succes .", "feedAdListener loaded success .but ad no fill "));
                }
                return;
            }
           if (mCustomEventNativeListener != null)
           {
               ReportManager.getInstance().reportRequestAdScucess(mPid);
               log(mPid, " onFeedAdLoad 广告加载成功");
               // Only the first ad is wrapped, which matches the slot's ad count of 1.
               mCustomEventNativeListener.onAdLoaded(new PangleNativeAd(list.get(0)));
           }
        }
    };

    //封装视图
    class PangleNativeAd extends UnifiedNativeAdMapper {
        /**
         * The SDK ad whose template view is placed in the media view and whose callbacks drive
         * AdMob events.
         */
        private TTNativeExpressAd mPangleAd;

        /**
         * The override flags make the adapter responsible for impressions and clicks. These are
         * reported from the SDK callbacks below through onAdImpression and onAdClicked.
         */
        private PangleNativeAd(TTNativeExpressAd ad) {
            mPangleAd = ad;
            setOverrideImpressionRecording(true);
            setOverrideClickHandling(true);

            MediaView mediaContent = new MediaView(mContext);
            // Places the SDK's template view inside the MediaView that AdMob shows as the ad's
            // media content.
            MediationAdapterUtil.addNativeFeedMainView(mContext,ad.getImageMode(),mediaContent,ad.getExpressAdView(),null);
            setMediaView(mediaContent);
            if(mPangleAd.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO){
                setHasVideoContent(true);
            }

            if (mPangleAd != null) {
                // Installed before render() so that render and show callbacks are delivered to
                // this listener.
                mPangleAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                        log(mPid, " =onAdDismiss= 关闭广告");
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        log(mPid, " =onRenderSuccess= 渲染成功");
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        log(mPid, " =onRenderFail= 渲染失败");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (mCustomEventNativeListener != null)
                        {
                            log(mPid, " onAdShow 展示广告");
                            ReportManager.getInstance().reportShowAd(mPid);
                            mCustomEventNativeListener.onAdImpression();
                        }
                    }

                    // One click is reported to AdMob as clicked, opened and left-application, in
                    // that order, and then counted by ReportManager.
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (mCustomEventNativeListener != null)
                        {
                            mCustomEventNativeListener.onAdClicked();
                            mCustomEventNativeListener.onAdOpened();
                            mCustomEventNativeListener.onAdLeftApplication();
                            log(mPid, " onAdClicked 点击广告");
                            ReportManager.getInstance().reportClickAd(mPid);
                        }
                    }
                });

                // 渲染模板广告
                mPangleAd.render();
            }
        }

        /**
         * AdMob passes the ad's asset views here. The view under key "3002" is collected only when
         * present, so a missing key leaves the list empty.
         */
        @Override
        public void trackViews(View containerView, Map<String, View> clickableAssetViews, Map<String, View> nonclickableAssetViews) {
            View assetView = clickableAssetViews.get("3002");
            List<View> clickableViews = new ArrayList<>();
            if (assetView != null) {
                clickableViews.add(assetView);
            }
        }
    }

    // 封装图片 Native广告图片数据
    public class PangleNativeMappedImage extends NativeAd.Image {

        private final Drawable drawable;
        private final Uri imageUri;
        private final double scale;

        /**
         * Holds a drawable, URI and scale unchanged; the getters return exactly what was passed
         * in.
         */
        private PangleNativeMappedImage(Drawable drawable, Uri imageUri, double scale) {
            this.drawable = drawable;
            this.imageUri = imageUri;
            this.scale = scale;
        }


        @Override
        public Drawable getDrawable() {
            return drawable;
        }

        @Override
        public Uri getUri() {
            return imageUri;
        }

        @Override
        public double getScale() {
            return scale;
    }
}

    /**
     * Lifecycle calls are no-ops; the SDK ad object is not released or paused here.
     */
    @Override
    public void onDestroy() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }
    /**
     * Puts the placement id into the shared TAG before logging, so each line names the placement
     * it concerns.
     */
    private void log(String pid,String msg) {
        TAG = "------Admob TTAD ExpressNative: " + pid;
        c.LogDByAdMobDebug(TAG+msg);
    }

    /**
     * Converts an SDK error code to an AdMob error code. For example 20001 becomes no-fill, 40009
     * becomes invalid-request, -4 becomes internal-error and -2 becomes network-error. Any other
     * code, such as 40001, is returned unchanged.
     */
    public static int getAdmobError(int error){
        switch (error){
            case 20001:
                return AdRequest.ERROR_CODE_NO_FILL;
            case 40016:
            case 40009:
            case 40006:
                return AdRequest.ERROR_CODE_INVALID_REQUEST;
            case -3:
            case -4:
            case -1:
                return AdRequest.ERROR_CODE_INTERNAL_ERROR;
            case -2:
                return AdRequest.ERROR_CODE_NETWORK_ERROR;
                default:
                    return error;
        }

    }

}
