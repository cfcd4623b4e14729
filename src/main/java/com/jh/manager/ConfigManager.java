/*
 * Keeps one process-wide map from zone id to AdzConfig, filled by putConfig and read by getConfig;
 * a second put under the same id replaces the first.
 */
package com.jh.manager;

import com.jh.config.AdzConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the ad zone configs by id.
 */
public class ConfigManager {
    private static ConfigManager instance = null;
    private Map<Integer, AdzConfig> configs = new HashMap<>();

    public static ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    public void putConfig(int id, AdzConfig config) {
        configs.put(id, config);
    }

    public AdzConfig getConfig(int id) {
        // Null when no config was put under that id.
        return configs.get(id);
    }
}
