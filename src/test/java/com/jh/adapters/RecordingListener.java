/*
 * Implements both listener interfaces, so one instance can serve banner and interstitial adapters;
 * each callback becomes a short string appended to events, whose order is what the assertions
 * compare.
 */
package com.jh.adapters;

import com.jh.listener.BannerListener;
import com.jh.listener.InterstitialListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Records what an adapter tells its listener, in order.
 */
public class RecordingListener implements InterstitialListener, BannerListener {
    public final List<String> events = new ArrayList<>();

    /**
     * Public and overridable, so a subclass can print events instead of storing them.
     */
    public void record(String event) {
        events.add(event);
    }

    @Override
    public void onReceiveAdSuccess() {
        record("success");
    }

    @Override
    public void onReceiveAdFailed(String error) {
        record("fail " + error);
    }

    @Override
    public void onShowAd() {
        record("show");
    }

    @Override
    public void onCloseAd() {
        record("close");
    }

    @Override
    public void onClickAd() {
        record("click");
    }
}
