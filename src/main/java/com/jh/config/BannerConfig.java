package com.jh.config;

/**
 * One ad platform's settings for a banner zone; adIdVals holds the platform's ids, comma separated.
 */
public class BannerConfig {
    public int platId;
    /**
     * For Unity this is the app id and then the placement, as in "game,banner".
     */
    public String adIdVals;
}
