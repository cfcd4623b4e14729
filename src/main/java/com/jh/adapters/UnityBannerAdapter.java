/*
 * Shows a Unity banner inside the adapter's rootView. startRequestAd splits the config into a game
 * id and a placement id, initializes the SDK through UnityAdsManager, destroys any previous
 * banner, sets its position and listener, and loads a new one. When the banner loads, its view
 * replaces the contents of rootView and both request success and show are reported. Load and error
 * callbacks are ignored after a timeout or once the activity is finishing.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jh.config.AdzConfig;
import com.jh.config.BannerConfig;
import com.jh.listener.BannerListener;
import com.jh.utils.LogUtils;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;
import com.unity3d.services.banners.view.BannerPosition;

public class UnityBannerAdapter extends BannerAdapterBase {
	private String placementId = null;	// 参数
	public static final int ADPLAT_ID = 642;

	public UnityBannerAdapter(ViewGroup adsLayout, Context ctx, BannerConfig adPlatConfig, AdzConfig adzConfig,
			BannerListener listener) {
		super(adsLayout, ctx, adPlatConfig, adzConfig, listener);
	}

	@Override
	public boolean startRequestAd() {
		// For example, "G1,P1" gives gameId "G1" and placementId "P1"; fewer than two fields
		// returns false.
		final String[] pids = adPlatConfig.adIdVals.split(",");
		if(pids.length >= 2){
			String gameId = pids[0];
			// 广告位id
			placementId = pids[1];
			// Banner events do not go through UnityAdsManager's listener map; they arrive on
			// bannerListener, set below.
			if (!UnityAdsManager.getInstance().initialize((Activity) ctx, gameId, placementId)) {
				return false;
			}
			log("广告开始请求"+" placementId:" + placementId);
			// Any earlier banner is destroyed before the listener is set and a new load begins.
			UnityBanners.destroy();
			UnityBanners.setBannerPosition(BannerPosition.BOTTOM_CENTER);
			UnityBanners.setBannerListener(bannerListener);
			// 调用下面广告加载方法
			UnityBanners.loadBanner((Activity) ctx, placementId);
			return true;
		}
		return false;
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void requestTimeOut() {
		log("requestTimeOut 请求超时");
		finish();
	}

	@Override
	public void onFinishClearCache() {
		log("onFinishClearCache");

		// With no context, the method returns before destroying the banner or clearing the
		// listener.
		if (ctx == null) {
			return;
		}
		UnityBanners.destroy();
		UnityBanners.setBannerListener(null);
		if (bannerListener != null) {
			bannerListener = null;
		}
	}

	/**
	 * 打印日志
	 */
	private void log(String msg) {
		String tag = adPlatConfig.platId + "------Unity Banner ";
		LogUtils.LogDByDebug(tag + msg);
	}

	private IUnityBannerListener bannerListener = new IUnityBannerListener() {
		@Override
		public void onUnityBannerLoaded(String s, View view) {
			// isTimeOut comes from the base class, so a banner that loads after a timeout is
			// discarded without any notify.
			if (!isTimeOut && ctx != null && !((Activity) ctx).isFinishing()) {
				log("onUnityBannerLoaded 请求成功"+":"+s);
				notifyRequestAdSuccess();
				// Replaces whatever rootView held, using the layout params the SDK gave the view.
				// Show is reported right after success.
				rootView.removeAllViews();
				rootView.addView(view, view.getLayoutParams());
				notifyShowAd();
			}
		}

		@Override
		public void onUnityBannerUnloaded(String s) {
			log("onUnityBannerUnloaded "+":"+s);
			// An unload is reported as a request failure.
			notifyRequestAdFail(s);
		}

		@Override
		public void onUnityBannerShow(String s) {
			log("onUnityBannerShow "+":"+s);
		}

		@Override
		public void onUnityBannerClick(String s) {
			log("onUnityBannerClick "+":"+s);
			notifyClickAd();
		}

		@Override
		public void onUnityBannerHide(String s) {
			log("onUnityBannerHide "+":"+s);
			notifyCloseAd();
		}

		@Override
		public void onUnityBannerError(String s) {
			if (!isTimeOut && ctx != null && !((Activity) ctx).isFinishing()) {
				log("onUnityBannerError "+":"+s);
				notifyRequestAdFail(s);
			}
		}
	};

}
