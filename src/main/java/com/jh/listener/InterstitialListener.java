package com.jh.listener;

/**
 * Implemented by the library's caller to hear what an interstitial adapter does.
 */
public interface InterstitialListener {
    void onReceiveAdSuccess();

    /**
     * error is the adapter's text, for example "no fill" or a platform message.
     */
    void onReceiveAdFailed(String error);

    void onShowAd();

    void onCloseAd();

    void onClickAd();
}
