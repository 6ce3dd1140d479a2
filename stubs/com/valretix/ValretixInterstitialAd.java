// Stand-in for the Valretix SDK's interstitial ad. No room here serves interstitials: an ad is
// ready once a load posted to the main looper has run, and a show is displayed, then dismissed.
package com.valretix;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ValretixInterstitialAd {

    public interface AdInteractionListener {
        void onAdDisplayed();

        void onAdDismissed();

        void onAdClicked();

        void onAdError(int code, String msg);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mReady;

    public ValretixInterstitialAd(Activity activity) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mReady = true;
            }
        });
    }

    public boolean isReady(String blockId) {
        return mReady;
    }

    public void show(Activity activity, String blockId, final AdInteractionListener listener) {
        mReady = false;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdDisplayed();
                listener.onAdDismissed();
            }
        });
    }
}
