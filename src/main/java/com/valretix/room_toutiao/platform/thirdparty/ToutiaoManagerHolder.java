package com.valretix.room_toutiao.platform.thirdparty;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class ToutiaoManagerHolder {

    private static TTAdManager sTTAdManager;

    public static boolean isSDKIncluded() {
        try {
            // Unlike the GDT check, this uses the caller's loader and initializes the class when
            // it is found.
            Class.forName("com.bytedance.sdk.openadsdk.TTAdSdk");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Starts the Toutiao SDK the first time it is asked for and returns its manager; null when
     * there is no app id to start it with.
     */
    public static synchronized TTAdManager getInstance(String appKey, String appName, Context context) {
        // A null or empty key returns null even when a manager was already started.
        if (TextUtils.isEmpty(appKey)) {
            return null;
        }
        // The SDK is started once per process. Later calls return the first manager even if the
        // key, name or context differ.
        if (sTTAdManager == null) {
            sTTAdManager = TTAdSdk.init(context, appKey, appName);
        }
        return sTTAdManager;
    }
}
