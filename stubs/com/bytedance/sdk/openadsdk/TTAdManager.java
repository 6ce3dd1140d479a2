// Stand-in for the Toutiao ad network's SDK (an ad service, not rebuilt): its manager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
