// Stand-in for the uni-app runtime's module, made for a page.
package io.dcloud.feature.uniapp.common;

import android.content.Intent;

public class UniModule {
    public UniSDKInstance mUniSDKInstance;

    public void onActivityCreate() {}

    public void onActivityResult(int requestCode, int resultCode, Intent data) {}
}
