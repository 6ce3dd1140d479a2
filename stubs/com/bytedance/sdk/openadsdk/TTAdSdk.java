// Stand-in for the Toutiao ad network's SDK (an ad service, not rebuilt): its start.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {

    public static TTAdManager init(Context context, String appId, String appName) {
        return new TTAdManager();
    }
}
