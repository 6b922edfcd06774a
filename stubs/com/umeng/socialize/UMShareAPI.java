// Stand-in for the Umeng share SDK's entry: hands the waiting share its activity result.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    static final int REQUEST_CODE = 0x5eed;
    private static final UMShareAPI instance = new UMShareAPI();
    SHARE_MEDIA platform;
    UMShareListener listener;

    /**
     * The context is ignored in this stub, and the same shared instance is returned on every call;
     * the real UMShareAPI uses the context to set up the SDK when it first creates its instance.
     */
    public static UMShareAPI get(Context context) { return instance; }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareListener waiting = listener;
        if (requestCode != REQUEST_CODE || waiting == null) {
            return;
        }
        listener = null;
        if (resultCode == Activity.RESULT_OK) {
            waiting.onResult(platform);
        } else {
            waiting.onCancel(platform);
        }
    }
}
