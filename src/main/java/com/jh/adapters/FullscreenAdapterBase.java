package com.jh.adapters;

import android.content.Context;

import com.jh.config.AdzConfig;
import com.jh.config.InterstitialConfig;
import com.jh.listener.InterstitialListener;

/**
 * Base of the full-screen video adapters, which the framework treats as interstitials.
 */
public abstract class FullscreenAdapterBase extends InterstitialAdapterBase {

    /**
     * Adds nothing of its own. The timeout and every callback come from InterstitialAdapterBase.
     */
    public FullscreenAdapterBase(Context ctx, InterstitialConfig adPlatConfig, AdzConfig adzConfig, InterstitialListener listener) {
        super(ctx, adPlatConfig, adzConfig, listener);
    }
}
