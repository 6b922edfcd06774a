// Stand-in for the Umeng share SDK's platform keys and file-provider authorities.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

public class PlatformConfig {
    static final Map<SHARE_MEDIA, String[]> keys = new EnumMap<>(SHARE_MEDIA.class);
    public static final Map<SHARE_MEDIA, String> fileProviders = new EnumMap<>(SHARE_MEDIA.class);

    public static void setWeixin(String id, String secret) { keys.put(SHARE_MEDIA.WEIXIN, new String[]{id, secret}); }

    public static void setWXFileProvider(String authority) { fileProviders.put(SHARE_MEDIA.WEIXIN, authority); }

    public static void setQQZone(String id, String key) { keys.put(SHARE_MEDIA.QQ, new String[]{id, key}); }

    public static void setQQFileProvider(String authority) { fileProviders.put(SHARE_MEDIA.QQ, authority); }

    public static void setSinaWeibo(String key, String secret, String redirectUrl) {
        keys.put(SHARE_MEDIA.SINA, new String[]{key, secret, redirectUrl});
    }

    public static void setSinaFileProvider(String authority) { fileProviders.put(SHARE_MEDIA.SINA, authority); }
}
