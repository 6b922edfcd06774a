/*
 * Configures the Umeng common and social-sharing libraries at application start, running identical
 * steps for the main process (onCreate) and for sub processes (onSubProcessCreate). Each hook
 * initializes UMConfigure for a phone device on the "umeng" channel and turns on its logging. It
 * then registers WeChat, QQ and Sina Weibo credentials, along with the FileProvider authority each
 * platform uses when sharing files. UmengModule's share panel relies on these platform
 * registrations.
 */
package uni.dcloud.io.uniplugin_umeng;

import android.app.Application;
import android.util.Log;

import com.tencent.tauth.Tencent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import io.dcloud.feature.uniapp.UniAppHookProxy;

public class UmengAppProxy implements UniAppHookProxy {

    private static final String TAG = UmengAppProxy.class.getSimpleName();

    @Override
    public void onSubProcessCreate(Application application) {
        Log.d(TAG, "onSubProcessCreate");
        UMConfigure.init(application, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        UMConfigure.setLogEnabled(true);

        // The authority is derived from the running package, so package com.example.app gives
        // com.example.app.fileprovider for all three platforms.
        final String PACKAGE_NAME = application.getApplicationInfo().packageName;
        Log.d(TAG, "packageName===>" + PACKAGE_NAME);

        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setWXFileProvider(PACKAGE_NAME + ".fileprovider");

        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setQQFileProvider(PACKAGE_NAME + ".fileprovider");

        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET", "http://sns.whalecloud.com");
        PlatformConfig.setSinaFileProvider(PACKAGE_NAME + ".fileprovider");

        // Flags permission as granted to the Tencent SDK in this process, as onCreate does in the
        // main one.
        Tencent.setIsPermissionGranted(true);
    }

    @Override
    public void onCreate(Application application) {
        Log.d(TAG, "onCreate");
        UMConfigure.init(application, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        UMConfigure.setLogEnabled(true);

        final String PACKAGE_NAME = application.getApplicationInfo().packageName;
        Log.d(TAG, "packageName===>" + PACKAGE_NAME);

        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setWXFileProvider(PACKAGE_NAME + ".fileprovider");

        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setQQFileProvider(PACKAGE_NAME + ".fileprovider");

        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET", "http://sns.whalecloud.com");
        PlatformConfig.setSinaFileProvider(PACKAGE_NAME + ".fileprovider");

        Tencent.setIsPermissionGranted(true);
    }
}
