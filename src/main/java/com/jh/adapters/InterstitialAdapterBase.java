package com.jh.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jh.config.AdzConfig;
import com.jh.config.InterstitialConfig;
import com.jh.listener.InterstitialListener;

/**
 * Base of the interstitial adapters: it owns the request timeout and hands each notify* on to the
 * listener given to the constructor.
 */
public abstract class InterstitialAdapterBase {
    protected Context ctx;
    protected InterstitialConfig adPlatConfig;
    protected AdzConfig adzConfig;
    /**
     * True only after the timer has fired. Each requestAd resets it, so subclasses can drop late
     * answers.
     */
    protected boolean isTimeOut = false;
    private InterstitialListener listener;
    /**
     * Bound to the main looper, so requestTimeOut runs on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable timeOutRunnable = new Runnable() {
        @Override
        public void run() {
            isTimeOut = true;
            requestTimeOut();
        }
    };

    public InterstitialAdapterBase(Context ctx, InterstitialConfig adPlatConfig, AdzConfig adzConfig, InterstitialListener listener) {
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
        // The request was refused, so the timer is cancelled before returning false.
        handler.removeCallbacks(timeOutRunnable);
        return false;
    }

    public abstract boolean startRequestAd();

    public abstract void startShowAd();

    public abstract boolean isLoaded();

    public abstract void requestTimeOut();

    public abstract void onFinishClearCache();

    /**
     * The timer is cancelled before clearing, so no timeout reaches a finished adapter.
     */
    public void finish() {
        handler.removeCallbacks(timeOutRunnable);
        onFinishClearCache();
    }

    /**
     * Only success and failure stop the timer. The show, close and click notices leave it running.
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
