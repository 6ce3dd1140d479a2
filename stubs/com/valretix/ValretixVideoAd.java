// Stand-in for the Valretix SDK's rewarded video ad. No room here serves videos: an ad is loaded
// once a load posted to the main looper has run, and a show is displayed, then dismissed with the
// reward earned.
package com.valretix;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ValretixVideoAd {

    public interface AdListener {
        void onAdLoaded();

        void onAdLoadFailed(int code, String msg);

        void onAdDisplayed(String blockId);

        void onAdClicked(String blockId);

        void onAdDismissed(String blockId, boolean reward);

        void onAdError(String blockId, int code, String msg);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final AdListener mListener;
    private boolean mReady;

    public ValretixVideoAd(Activity activity, AdListener listener) {
        mListener = listener;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mReady = true;
                mListener.onAdLoaded();
            }
        });
    }

    public boolean isReady(String blockId) {
        return mReady;
    }

    public void show(Activity activity, final String blockId) {
        mReady = false;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mListener.onAdDisplayed(blockId);
                mListener.onAdDismissed(blockId, true);
            }
        });
    }
}
