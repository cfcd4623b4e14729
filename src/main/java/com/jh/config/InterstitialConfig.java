package com.jh.config;

/**
 * One ad platform's settings for an interstitial zone; adIdVals holds the platform's ids, comma
 * separated.
 */
public class InterstitialConfig {
    public int platId;
    /**
     * For Tapjoy the key may carry "/extra", as in "sdkKey/extra,video".
     */
    public String adIdVals;
}
