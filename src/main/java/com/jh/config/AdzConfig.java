package com.jh.config;

/**
 * An ad zone's settings; adzUnionType tells which kind of ad the zone serves.
 */
public class AdzConfig {
    /**
     * UnityAdsManager.getJhType returns this value for the zone's id.
     */
    public int adzUnionType;
}
