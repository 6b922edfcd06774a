/*
 * Lets uni-app JavaScript open a share panel and read a stored inviter value. showShareAction
 * parses a JSON config into a web link card, finds the hosting Activity by unwrapping the instance
 * context, and opens a Umeng panel that reports to umShareListener. onActivityResult passes
 * results coming back from the platform apps to UMShareAPI so those callbacks can fire. Platform
 * keys come from UmengAppProxy.
 */
package uni.dcloud.io.uniplugin_umeng;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.common.UniModule;

import org.json.JSONException;
import org.json.JSONObject;

public class UmengModule extends UniModule {

    private static final String TAG = UmengModule.class.getSimpleName();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(mUniSDKInstance.getContext()).onActivityResult(requestCode, resultCode, data);
    }

    @UniJSMethod
    public void showShareAction(String shareConfig) {
        Log.d(TAG, "shareConfig ====>" + shareConfig);

        // Four keys are required: link, imageUrl, title and desc. A missing key or malformed JSON
        // throws JSONException, which is only printed, and no panel opens.
        try {
            JSONObject shareJson = new JSONObject(shareConfig);

            UMWeb web = new UMWeb(shareJson.getString("link"));
            String imageUrl = shareJson.getString("imageUrl");
            UMImage image = new UMImage(mUniSDKInstance.getContext(), imageUrl);

            web.setTitle(shareJson.getString("title")); //标题
            web.setThumb(image);  //缩略图
            web.setDescription(shareJson.getString("desc")); //描述

            // If no Activity is found in the context chain, getActivityByContext returns null, and
            // that null is passed to ShareAction as is.
            new ShareAction(getActivityByContext(mUniSDKInstance.getContext())).withMedia(web)
                    .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN)
                    .setCallback(umShareListener).open();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Created with the module instance, so it exists before any showShareAction call; each
     * callback only logs.
     */
    private final UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.d(TAG, "onStart");

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Log.d(TAG, "onResult");

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Log.d(TAG, "onError");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Log.d(TAG, "onCancel");
        }
    };

    /**
     * Reads "inviter" from the private "MY_PREFERENCE" file and returns an empty string when it is
     * unset; runs off the UI thread so the value goes back to the caller.
     */
    @UniJSMethod(uiThread = false)
    public String getInviter() {
        SharedPreferences sharedPreferences = mUniSDKInstance.getContext().getSharedPreferences("MY_PREFERENCE", Context.MODE_PRIVATE);
        String inviter = sharedPreferences.getString("inviter", "");
        Log.d(TAG, "inviter===>" + inviter);
        return inviter;
    }


    /**
     * Walks base contexts until one is an Activity, so a ContextThemeWrapper around an Activity
     * yields that Activity. A chain that ends in a non-wrapper context returns null.
     */
    public static Activity getActivityByContext(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
