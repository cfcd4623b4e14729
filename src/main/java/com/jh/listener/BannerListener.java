package com.jh.listener;

/**
 * Implemented by the library's caller to hear what a banner adapter does.
 */
public interface BannerListener {
    void onReceiveAdSuccess();

    /**
     * error is the adapter's text, for example a platform message or "no fill".
     */
    void onReceiveAdFailed(String error);

    void onShowAd();

    void onCloseAd();

    void onClickAd();
}
