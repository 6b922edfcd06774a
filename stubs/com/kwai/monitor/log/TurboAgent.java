// Stand-in for Kuaishou TurboAgent: with debug on, logs to logcat what it would send.
package com.kwai.monitor.log;

import android.util.Log;

public class TurboAgent {
    private static TurboConfig config;

    public static void init(TurboConfig turboConfig) {
        config = turboConfig;
        log("init appName=" + config.appName);
    }

    public static void onRegister() { log("register"); }

    public static void onPay(double amount) { log("pay " + amount); }

    private static void log(String msg) {
        if (config != null && config.debug) {
            Log.d("TurboAgent", msg + " appId=" + config.appId);
        }
    }
}
