// Stand-in for ByteDance AppLog: reports through the config's logger what it would send.
package com.bytedance.applog;

import android.content.Context;

import java.util.Arrays;

public class AppLog {
    private static InitConfig config;

    public static void init(Context context, InitConfig initConfig) {
        config = initConfig;
        log("started appId=" + config.appId + " channel=" + config.channel);
    }

    public static void onResume(Context context) { log("resume " + context.getClass().getName()); }

    public static void onPause(Context context) { log("pause " + context.getClass().getName()); }

    static void onEvent(String event, Object... values) { log(event + " " + Arrays.toString(values)); }

    private static void log(String msg) {
        if (config != null && config.logger != null) {
            config.logger.log(msg, null);
        }
    }
}
