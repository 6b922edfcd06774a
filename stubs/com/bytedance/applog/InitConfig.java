// Stand-in for AppLog's settings; those for the service itself do nothing here.
package com.bytedance.applog;

public class InitConfig {
    final String appId;
    final String channel;
    ILogger logger;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void setLogger(ILogger logger) { this.logger = logger; }

    public void setUriConfig(int uriConfig) {}

    public void setEnablePlay(boolean enablePlay) {}

    public void setAbEnable(boolean abEnable) {}

    public void setAutoStart(boolean autoStart) {}
}
