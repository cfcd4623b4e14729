package com.google.ads;

import com.jh.utils.LogUtils;

/**
 * The library's own report of custom-event ads; with no statistics server here, each event is
 * recorded in the log.
 */
public class ReportManager {
    /**
     * Created on the first call and kept for the life of the process.
     */
    private static ReportManager instance = null;

    public static ReportManager getInstance() {
        if (instance == null) {
            instance = new ReportManager();
        }
        return instance;
    }

    public void reportRequestAd(String pid) {
        report("request", pid);
    }

    public void reportRequestAdScucess(String pid) {
        report("request success", pid);
    }

    public void reportShowAd(String pid) {
        report("show", pid);
    }

    public void reportClickAd(String pid) {
        report("click", pid);
    }

    /**
     * Each report is one debug line, "ReportManager <event> pid: <pid>". AdmobExpressAdapterTest
     * looks for these exact lines.
     */
    private void report(String event, String pid) {
        LogUtils.LogDByDebug("ReportManager " + event + " pid: " + pid);
    }
}
