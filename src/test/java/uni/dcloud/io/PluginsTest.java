/*
 * Tests the Toutiao and Umeng plugins through Example's start, open and call, mostly by checking
 * the order of lines that the stub SDKs write to ShadowLog, and the state they keep in public
 * statics. A typical test starts the hooks and opens a Page with fresh modules. It then drives a
 * module method or a JS-like call and asserts on the log, a returned value, the latest dialog or
 * the activity started for result.
 */
package uni.dcloud.io;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ContextThemeWrapper;

import com.tencent.tauth.Tencent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.*;
import java.util.zip.*;

import uni.dcloud.io.uniplugin_toutiao.TouTiaoModule;
import uni.dcloud.io.uniplugin_umeng.UmengModule;

@RunWith(RobolectricTestRunner.class)
public class PluginsTest {
    /** Checks that these lines were logged one after the other. */
    static void assertLogged(String... lines) {
        StringBuilder logs = new StringBuilder("\n");
        ShadowLog.getLogs().forEach(item -> logs.append(item.msg).append('\n'));
        // The log is joined with newlines and padded at both ends, so each expected line must
        // match a whole message, in order, with nothing in between; "a", "b" is searched for as
        // "\na\nb\n". On failure the whole log is shown.
        assertTrue(logs.toString(), logs.toString().contains("\n" + String.join("\n", lines) + "\n"));
    }

    /**
     * This starts the main-process hooks first, so the SDKs are set up before the page's Toutiao
     * module is taken.
     */
    static TouTiaoModule toutiao(String apk) {
        Example.start(apk, null);
        return (TouTiaoModule) Example.open().modules.get("TouTiaoModule");
    }

    @Test
    public void toutiaoStartUpInMainAndSubProcess() {
        Example.start(null, null);
        assertLogged("started appId=YOUR_APPLOG_APP_ID channel=1",
                "init appName=kw_ks appId=YOUR_TURBO_APP_ID");
        // The second start passes as a sub-process, so the hooks take onSubProcessCreate, and
        // TurboAgent's init logs another app name and app id.
        Example.start(null, "app:push");
        assertLogged("init appName=kaiwu appId=YOUR_TURBO_SUB_PROCESS_APP_ID");
    }

    @Test
    public void pageSession() {
        TouTiaoModule module = toutiao(null);
        module.onResume();
        module.onPause();
        // Between AppLog's resume and pause lines, which name the Page class, onPause logs
        // "onActivityPause".
        assertLogged("resume uni.dcloud.io.Example$Page", "onActivityPause",
                "pause uni.dcloud.io.Example$Page");
    }

    @Test
    public void register() {
        toutiao(null).register();
        // The stub AppLog formats onEvent("register", "wechat", true) as "register [wechat,
        // true]"; TurboAgent's onRegister line must follow it directly.
        assertLogged("register [wechat, true]", "register appId=YOUR_TURBO_APP_ID");
    }

    @Test
    public void login() {
        toutiao(null).login();
        // "[, true]" means the login method was passed as an empty string; a null would print
        // "null".
        assertLogged("login [, true]");
    }

    @Test
    public void purchase() {
        toutiao(null).purchase(600, "A1");
        // In GameReportHelper's order, type, name and id are empty, number is 1, orderId is A1,
        // currency is ￥, success is true and amount is 600; TurboAgent.onPay takes a double, so
        // 600 prints as "600.0".
        assertLogged("purchase [, , , 1, A1, ￥, true, 600]",
                "pay 600.0 appId=YOUR_TURBO_APP_ID");
    }

    @Test
    public void subChannelIdFromApkOrEmpty() throws Exception {
        assertEquals("", toutiao(null).getSubChannelId());
        File apk = File.createTempFile("app", ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            // The zip comment is what the stub HumeSDK reads back from the sourceDir that start
            // sets from this path.
            zip.setComment("ch42");
        }
        assertEquals("ch42", toutiao(apk.getPath()).getSubChannelId());
    }

    @Test
    public void moduleStartAndTest() {
        toutiao(null).test();
        // onActivityCreate, which open calls, must be logged just before test's own line.
        assertLogged("onActivityCreate", "test");
    }

    @Test
    public void umengStartUpInMainAndSubProcess() {
        for (String process : new String[]{null, "app:push"}) {
            String provider = Example.start(null, process).getPackageName() + ".fileprovider";
            // These statics are checked after each of the two starts, the main start and the
            // "app:push" one.
            assertTrue(UMConfigure.getInitStatus());
            for (SHARE_MEDIA platform : SHARE_MEDIA.values()) {
                assertEquals(provider, PlatformConfig.fileProviders.get(platform));
            }
            assertTrue(Tencent.permissionGranted);
        }
    }

    static IntentForResult shareToQQ(Example.Page page) throws Exception {
        // call passes the object as its JSON text; the stub panel lists the platforms by enum name
        // in display order, so item 1 below is QQ.
        Example.call(page, "UmengModule.showShareAction({link:'https://e.com',imageUrl:'i.png',title:'T',desc:'D'})");
        ShadowAlertDialog panel = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertArrayEquals(new String[]{"SINA", "QQ", "WEIXIN"}, panel.getItems());
        panel.clickOnItem(1);
        // If QQ were not set up, the stub would call onError and start nothing, and this would
        // return null.
        return shadowOf(page).getNextStartedActivityForResult();
    }

    @Test
    public void sharePanel() throws Exception {
        Example.start(null, null);
        Intent send = shareToQQ(Example.open()).intent;
        assertEquals("T", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The stub ShareAction puts the title in the subject, and the description, a newline and
        // the link in the text.
        assertEquals("D\nhttps://e.com", send.getStringExtra(Intent.EXTRA_TEXT));
        assertLogged("onStart");
    }

    @Test
    public void shareResultDoneOrCancelled() throws Exception {
        Example.start(null, null);
        Example.Page page = Example.open();
        // Page forwards each result to every module; UMShareAPI drops its listener after one
        // result, so each of the two shares gets exactly one outcome, RESULT_OK leading to
        // onResult and RESULT_CANCELED to onCancel.
        shadowOf(page).receiveResult(shareToQQ(page).intent, Activity.RESULT_OK, null);
        shadowOf(page).receiveResult(shareToQQ(page).intent, Activity.RESULT_CANCELED, null);
        assertLogged("onStart", "onResult");
        assertLogged("onStart", "onCancel");
    }

    @Test
    public void badShareConfigOpensNoPanel() throws Exception {
        Example.Page page = Example.open();
        Example.call(page, "UmengModule.showShareAction('{not json')");
        Example.call(page, "UmengModule.showShareAction({link:'https://e.com'})");
        // Neither text that isn't JSON nor a config with only a link may open a dialog, even
        // without start having run.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void storedInviterOrEmpty() {
        UmengModule module = (UmengModule) Example.open().modules.get("UmengModule");
        assertEquals("", module.getInviter());
        // commit writes synchronously, so the next getInviter call already sees "bob"; with no
        // stored value the result is "".
        RuntimeEnvironment.getApplication().getSharedPreferences("MY_PREFERENCE", Context.MODE_PRIVATE)
                .edit().putString("inviter", "bob").commit();
        assertEquals("bob", module.getInviter());
    }

    @Test
    public void activityBehindWrappersOrNull() {
        Example.Page page = Example.open();
        // The page must be found behind a ContextThemeWrapper, while the Application, whose chain
        // holds no activity, gives null.
        assertSame(page, UmengModule.getActivityByContext(new ContextThemeWrapper(page, 0)));
        assertNull(UmengModule.getActivityByContext(RuntimeEnvironment.getApplication()));
    }
}
