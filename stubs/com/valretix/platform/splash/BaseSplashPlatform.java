// Stand-in for the Valretix core's base of splash rooms: what the core hands a room (its
// container, skip view and price level) and what it calls on it.
package com.valretix.platform.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.valretix.listener.SplashAdListener;

public abstract class BaseSplashPlatform {
    public ViewGroup mAdContainer;
    public View mSkipView;
    public int platformPriceLevel;

    public void setSkipView(View skipView) {
        mSkipView = skipView;
    }

    public void reportCloseSplashAd() {
    }

    public boolean isSupported() {
        return true;
    }

    public abstract boolean isSDKIncluded();

    public abstract int getStatusCode(String ourBlockId);

    public abstract void preload(Activity activity, String appKey, String secret, String thirdBlockId,
                                 String ourBlockId, SplashAdListener listener);

    public abstract void show(ViewGroup container, String appKey, String ourBlockId);

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onDestroy();
}
