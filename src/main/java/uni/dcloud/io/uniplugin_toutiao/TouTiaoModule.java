/*
 * Exposes analytics reporting to uni-app JavaScript. Each method marked UniJSMethod forwards one
 * event to AppLog, GameReportHelper or TurboAgent, taking its context from mUniSDKInstance;
 * ToutiaoAppProxy sets up these libraries when the application starts.
 */
package uni.dcloud.io.uniplugin_toutiao;

import android.util.Log;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.hume.readapk.HumeSDK;
import com.kwai.monitor.log.TurboAgent;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.common.UniModule;

public class TouTiaoModule extends UniModule {

    private static final String TAG = TouTiaoModule.class.getSimpleName();

    @Override
    public void onActivityCreate() {
        super.onActivityCreate();
        Log.d(TAG, "onActivityCreate");
    }

    /**
     * Not a lifecycle override: the page script must call onResume and onPause in pairs so AppLog
     * can track sessions.
     */
    @UniJSMethod
    public void onResume() {
        Log.d(TAG, "onActivityResume");
        AppLog.onResume(mUniSDKInstance.getContext());
    }

    @UniJSMethod
    public void onPause() {
        Log.d(TAG, "onActivityPause");
        AppLog.onPause(mUniSDKInstance.getContext());
    }

    @UniJSMethod
    public void test() {
        Log.d(TAG, "test");
    }

    /**
     * Reports a successful registration via "wechat" to GameReportHelper and a registration to
     * TurboAgent.
     */
    @UniJSMethod
    public void register() {
        Log.d(TAG, "register");
        GameReportHelper.onEventRegister("wechat", true);

        TurboAgent.onRegister();
    }

    @UniJSMethod
    public void login() {
        Log.d(TAG, "login");
        GameReportHelper.onEventLogin("", true);
    }

    /**
     * amount goes to both libraries unchanged; the purchase is reported as successful, one item,
     * in ￥.
     */
    @UniJSMethod
    public void purchase(int amount, String orderId) {
        Log.d(TAG, "purchase");
        GameReportHelper.onEventPurchase("", "", "", 1, orderId, "￥", true, amount);
        TurboAgent.onPay(amount);
    }

    /**
     * Runs off the UI thread so the channel string goes back to the JS caller; getChannel is
     * called twice, once only for the log.
     */
    @UniJSMethod(uiThread = false)
    public String getSubChannelId() {
        Log.d(TAG, "getSubChannelId======>" + HumeSDK.getChannel(mUniSDKInstance.getContext()));
        return HumeSDK.getChannel(mUniSDKInstance.getContext());
    }
}
