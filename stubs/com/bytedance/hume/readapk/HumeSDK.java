// Stand-in for ByteDance HumeSDK: the sub-channel id is the installed APK's zip comment.
package com.bytedance.hume.readapk;

import android.content.Context;

import java.io.IOException;
import java.util.zip.ZipFile;

public class HumeSDK {
    public static String getChannel(Context context) {
        String apk = context.getApplicationInfo().sourceDir;
        if (apk == null) {
            return "";
        }
        try (ZipFile zip = new ZipFile(apk)) {
            return zip.getComment() == null ? "" : zip.getComment();
        } catch (IOException e) {
            return "";
        }
    }
}
