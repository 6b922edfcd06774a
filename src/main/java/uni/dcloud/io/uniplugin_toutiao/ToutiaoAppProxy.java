/*
 * Sets up the AppLog and TurboAgent analytics libraries when the uni-app application starts,
 * through the UniAppHookProxy hooks: onCreate for the main process and onSubProcessCreate for
 * other processes. Both hooks build the same AppLog InitConfig and differ only in the TurboAgent
 * app id and app name. TouTiaoModule reports events through these libraries once this setup has
 * run.
 */
package uni.dcloud.io.uniplugin_toutiao;

import android.app.Application;
import android.util.Log;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;

import io.dcloud.feature.uniapp.UniAppHookProxy;

public class ToutiaoAppProxy implements UniAppHookProxy {

    private static final String TAG = ToutiaoAppProxy.class.getSimpleName();

    @Override
    public void onSubProcessCreate(Application application) {
        Log.d(TAG, "onSubProcessCreate");
//         初始化AppLog    SDK时传入appId 与在申请接入的时候生成的appId保持一致。
        InitConfig config = new InitConfig("YOUR_APPLOG_APP_ID", "1");
        config.setUriConfig(0);// 设置区域,
        // Routes the library's own messages and throwables to Logcat under this class's tag.
        config.setLogger((s, throwable) -> {
            Log.d(TAG, s, throwable);
        });
        config.setEnablePlay(true); // 自动发送 $play 和 $quit 事件
        config.setAbEnable(true); // 开启ab test 的功能
        config.setAutoStart(true); // 设置自启动
        AppLog.init(application, config);

        //－－－－－－－－－－－－－－初始化磁力引擎统计sdk－－－－－－－－－－－－－

        TurboAgent.init(TurboConfig.TurboConfigBuilder.create(application)
                .setAppId("YOUR_TURBO_SUB_PROCESS_APP_ID")
                .setAppName("kaiwu")
                .setEnableDebug(true)
                .build());
    }

    /**
     * Same AppLog setup as onSubProcessCreate; TurboAgent here gets the main-process app id and
     * the name "kw_ks" instead of "kaiwu".
     */
    @Override
    public void onCreate(Application application) {

        //－－－－－－－－－－－－－－初始化头条统计sdk－－－－－－－－－－－－－
        Log.d(TAG, "onCreate");
//         初始化AppLog    SDK时传入appId 与在申请接入的时候生成的appId保持一致。
        InitConfig config = new InitConfig("YOUR_APPLOG_APP_ID", "1");
        config.setUriConfig(0);// 设置区域,
        config.setLogger((s, throwable) -> {
            Log.d(TAG, s, throwable);
        });
        config.setEnablePlay(true); // 自动发送 $play 和 $quit 事件
        config.setAbEnable(true); // 开启ab test 的功能
        config.setAutoStart(true); // 设置自启动
        AppLog.init(application, config);

        //－－－－－－－－－－－－－－初始化磁力引擎统计sdk－－－－－－－－－－－－－

        TurboAgent.init(TurboConfig.TurboConfigBuilder.create(application)
                .setAppId("YOUR_TURBO_APP_ID")
                .setAppName("kw_ks")
                .setEnableDebug(true)
                .build());
    }

}
