/*
 * Loads and shows a Tapjoy placement as a fullscreen interstitial. startRequestAd reads the SDK
 * key and placement id from the config, initializes the SDK through the shared TapjoyManager if it
 * is not ready yet, and then calls loadAd. loadAd builds the placement on the UI thread and
 * requests content. A can-request-video flag on TapjoyManager allows one video request at a time:
 * it is cleared before each request and set again when a request fails, returns no content, or its
 * content becomes ready. The placement listener turns SDK callbacks into the base class's notify
 * calls, and isShow stops a second show while one is on screen.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.jh.config.AdzConfig;
import com.jh.config.InterstitialConfig;
import com.jh.listener.InterstitialListener;
import com.jh.utils.LogUtils;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJPlacementVideoListener;
import com.tapjoy.Tapjoy;

public class TapjoyVideoInterstitialAdapter extends FullscreenAdapterBase {

	private String TAG = ADPLAT_ID + "------Tapjoy Video Inters ";
	/**
	 * Set to true in onContentShow and back to false in onContentDismiss; while it is true,
	 * startShowAd returns without showing.
	 */
	private boolean isShow = false;
	/**
	 * Created in loadAd and released in onFinishClearCache; onContentReady treats null as a
	 * cleared adapter.
	 */
	private TJPlacement pInterstitial = null;
	private String mPid;
	public static final int ADPLAT_ID = 698;

	public TapjoyVideoInterstitialAdapter(Context context,
								   InterstitialConfig config, AdzConfig adzConfig, InterstitialListener listener) {
		super(context, config, adzConfig, listener);
	}

	@Override
	public boolean startRequestAd() {

		// Rebuilt from the configured platId, so log lines carry that id rather than the ADPLAT_ID
		// constant used in the field initializer.
		TAG = adPlatConfig.platId + "------Tapjoy Video Inters ";
		log("广告开始");
		// Expected form is "key,pid". For example, "abc/x,P1" gives sdkKey "abc" and mPid "P1".
		// With fewer than two fields the method fails at once.
		String[] adids = adPlatConfig.adIdVals.split(",");

		if (adids.length < 2) {
			return false;
		}
		String sdkKey = adids[0];
		String[] sdkKey_split = sdkKey.split("/");
		LogUtils.LogDByDebug(TAG + " initApp sdkKey[0] : " + sdkKey_split[0]);
		sdkKey = sdkKey_split[0];
		mPid = adids[1];
		// ctx is cast to Activity here and in later methods, so it must be an Activity.
		if (TextUtils.isEmpty(sdkKey) || TextUtils.isEmpty(mPid) || ctx == null || ((Activity) ctx).isFinishing()) {
			return false;
		}

		// Returning true only means the request has started; success or failure arrives later
		// through the notify calls in the callbacks.
		if (TapjoyManager.getInstance().isInit()) {
			loadAd();
		} else {
			TapjoyManager.getInstance().initSDK(ctx, sdkKey, new TJConnectListener() {
				@Override
				public void onConnectSuccess() {
					loadAd();
				}

				@Override
				public void onConnectFailure() {

					notifyRequestAdFail("初始化失败");
				}
			});
		}

		return true;
	}

	private void loadAd() {
		if (! TapjoyManager.getInstance().isCanRequestVideo()) {
			log("loadAd if");
			notifyRequestAdFail("can not request video interstitial");
			return;
		}
		log("loadAd else");
		// Cleared before requesting, so no other request passes the check above until a listener
		// callback sets the flag again.
		TapjoyManager.getInstance().setCanRequestVideo(false);
		((Activity)ctx).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Tapjoy.setActivity((Activity) ctx);

				pInterstitial = Tapjoy.getPlacement(mPid, tjPlacementListener);
				pInterstitial.setMediationName("dbt");

				pInterstitial.setVideoListener(new TJPlacementVideoListener()
				{
					@Override
					public void onVideoStart(TJPlacement tjPlacement)
					{
						log("onVideoStart 广告开始");
					}

					@Override
					public void onVideoError(TJPlacement tjPlacement, String s)
					{
						log("onVideoError---s 播放出错:" + s);
						// A playback error is reported as a close, not as a request failure.
						notifyCloseAd();
					}

					@Override
					public void onVideoComplete(TJPlacement tjPlacement)
					{
						log("onVideoComplete 播放完成");
					}
				});

				// When the SDK is not connected, nothing is requested and no notify call is made
				// here.
				if (Tapjoy.isConnected())
				{
					log("isConnected---1");
					pInterstitial.requestContent();
				}
				else{
					log("Tapjoy SDK must finish connecting before requesting content.");
				}
			}
		});
	}

	@Override
	public void startShowAd() {

		log(" startShowAd 准备开始广告");
		log("isContentAvailable:" + (pInterstitial != null && pInterstitial.isContentAvailable()));

		if (ctx == null || ((Activity) ctx).isFinishing() || isShow) {
			return;
		}

		((Activity)ctx).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Readiness is checked again on the UI thread; if content is not ready, nothing is
				// shown and no notify is sent.
				if (pInterstitial != null && pInterstitial.isContentReady())
				{
					pInterstitial.showContent();
				}
			}
		});
	}

	@Override
	public boolean isLoaded() {

		return pInterstitial != null && pInterstitial.isContentReady();
	}

	@Override
	public void onFinishClearCache() {

		log(" onFinishClearCache");
		// Logs the caller's stack, to show who started the cleanup.
		Log.d(TAG, Log.getStackTraceString(new Throwable()));
		if (pInterstitial != null) {
			pInterstitial.setVideoListener(null);
			pInterstitial = null;
		}
	}

	@Override
	public void requestTimeOut() {
		log(" requestTimeOut 请求超时");
		finish();
	}

	private TJPlacementListener tjPlacementListener = new TJPlacementListener()  {
		@Override
		public void onRequestSuccess(TJPlacement placement)
		{
			log("onRequestSuccess");

			// Request success alone does not notify; only onContentReady reports success. The flag
			// is reset here because no onContentReady will follow.
			if (!placement.isContentAvailable()) {
				log("no content available");
				TapjoyManager.getInstance().setCanRequestVideo(true);
			}
		}

		@Override
		public void onRequestFailure(TJPlacement placement, TJError tjError)
		{
			TapjoyManager.getInstance().setCanRequestVideo(true);
			log("onRequestFailure");
			notifyRequestAdFail(tjError.message);
		}

		@Override
		public void onContentReady(TJPlacement placement)
		{
			TapjoyManager.getInstance().setCanRequestVideo(true);
			log("onContentReady");
			// A null placement means onFinishClearCache ran before the content arrived, so the
			// ready event is reported as a failure.
			if (pInterstitial!=null) {
				log("onContentReady 请求成功");
				notifyRequestAdSuccess();
			}else{
				log("notifyRequestAdFail 虽然返回成功，实际失败，重新请求");
				notifyRequestAdFail("虽然返回成功，实际失败，重新请求");
			}
		}

		@Override
		public void onContentShow(TJPlacement placement)
		{
			log("onContentShow 展示广告");
			notifyShowAd();
			isShow = true;
		}
		@Override
		public void onContentDismiss(TJPlacement placement)
		{
			log("onContentDismiss 关闭广告");
			notifyCloseAd();
			isShow = false;
		}

		@Override
		public void onPurchaseRequest(TJPlacement placement, TJActionRequest tjActionRequest, String s)
		{
			log("onPurchaseRequest");
		}

		@Override
		public void onRewardRequest(TJPlacement placement, TJActionRequest tjActionRequest, String s, int i)
		{
			log("onRewardRequest");
		}

		@Override
		public void onClick(TJPlacement placement)
		{
			log("onClick 点击广告");
			notifyClickAd();
		}
	};

	private void log(String msg) {

		LogUtils.LogDByDebug(TAG + msg);
	}
}
