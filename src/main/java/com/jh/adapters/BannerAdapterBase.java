package com.jh.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.jh.config.AdzConfig;
import com.jh.config.BannerConfig;
import com.jh.listener.BannerListener;

/**
 * Base of the banner adapters: rootView is the container that the banner goes into. It owns the
 * request timeout and hands each notify* on to the listener given to the constructor.
 */
public abstract class BannerAdapterBase {
    protected ViewGroup rootView;
    protected Context ctx;
    protected BannerConfig adPlatConfig;
    protected AdzConfig adzConfig;
    /**
     * Set only when the timer fires, and cleared by each requestAd, so a subclass can tell that an
     * answer came after the timeout.
     */
    protected boolean isTimeOut = false;
    private BannerListener listener;
    /**
     * Bound to the main looper, so requestTimeOut always runs on the main thread whichever thread
     * called requestAd.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable timeOutRunnable = new Runnable() {
        @Override
        public void run() {
            isTimeOut = true;
            requestTimeOut();
        }
    };

    public BannerAdapterBase(ViewGroup rootView, Context ctx, BannerConfig adPlatConfig, AdzConfig adzConfig, BannerListener listener) {
        this.rootView = rootView;
        this.ctx = ctx;
        this.adPlatConfig = adPlatConfig;
        this.adzConfig = adzConfig;
        this.listener = listener;
    }

    /**
     * Starts a request that times out after timeOut milliseconds unless a success or failure comes
     * first. The timer is armed before startRequestAd, which may already answer.
     */
    public boolean requestAd(int timeOut) {
        isTimeOut = false;
        handler.postDelayed(timeOutRunnable, timeOut);
        if (startRequestAd()) {
            return true;
        }
        // startRequestAd refused, so the timer is cancelled and no requestTimeOut follows a false
        // return.
        handler.removeCallbacks(timeOutRunnable);
        return false;
    }

    public abstract boolean startRequestAd();

    public abstract void onPause();

    public abstract void onResume();

    public abstract void requestTimeOut();

    public abstract void onFinishClearCache();

    /**
     * The timer is cancelled first, so requestTimeOut cannot fire on an adapter that has already
     * been cleared.
     */
    public void finish() {
        handler.removeCallbacks(timeOutRunnable);
        onFinishClearCache();
    }

    /**
     * Success and failure stop the timer. Show, close and click leave it as it is.
     */
    protected void notifyRequestAdSuccess() {
        handler.removeCallbacks(timeOutRunnable);
        listener.onReceiveAdSuccess();
    }

    protected void notifyRequestAdFail(String error) {
        handler.removeCallbacks(timeOutRunnable);
        listener.onReceiveAdFailed(error);
    }

    protected void notifyShowAd() {
        listener.onShowAd();
    }

    protected void notifyCloseAd() {
        listener.onCloseAd();
    }

    protected void notifyClickAd() {
        listener.onClickAd();
    }
}
