// Stand-in for the Umeng share SDK's panel. The WeChat, QQ and Weibo apps can't be had here, so
// a pick sends the web page as a plain ACTION_SEND for result.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.tencent.tauth.Tencent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.Arrays;

public class ShareAction {
    private final Activity activity;
    private UMWeb web;
    private SHARE_MEDIA[] platforms;
    private UMShareListener listener;

    public ShareAction(Activity activity) { this.activity = activity; }

    public ShareAction withMedia(UMWeb web) { this.web = web; return this; }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) { this.platforms = platforms; return this; }

    public ShareAction setCallback(UMShareListener listener) { this.listener = listener; return this; }

    public void open() {
        String[] names = Arrays.stream(platforms).map(Enum::name).toArray(String[]::new);
        // This stub shows the platforms as plain enum names in an AlertDialog list, where Umeng's
        // open shows its own share board.
        new AlertDialog.Builder(activity).setItems(names, (dialog, which) -> share(platforms[which])).show();
    }

    private void share(SHARE_MEDIA platform) {
        if (!PlatformConfig.keys.containsKey(platform) || platform == SHARE_MEDIA.QQ && !Tencent.permissionGranted) {
            listener.onError(platform, new IllegalStateException(platform + " is not set up"));
            return;
        }
        listener.onStart(platform);
        UMShareAPI.get(activity).platform = platform;
        UMShareAPI.get(activity).listener = listener;
        activity.startActivityForResult(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, web.title)
                .putExtra(Intent.EXTRA_TEXT, web.description + "\n" + web.url), UMShareAPI.REQUEST_CODE);
    }
}
