// Stand-in for the Domob ad network's SDK (an ad service, not rebuilt): its splash ad. It fills
// the container with a green placeholder and dismisses three seconds later.
package com.dm.sdk.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dm.sdk.common.util.AdError;

/**
 * The app key, position id and timeout are ignored; with AdError.noFill set nothing is added,
 * otherwise onAdFilled and onAdPresent are posted back to back.
 */
public class SplashAD {
    private final Activity mActivity;
    private final SplashAdListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public SplashAD(Activity activity, String appKey, String posId, SplashAdListener listener, int timeout) {
        mActivity = activity;
        mListener = listener;
    }

    public void fetchAndShowIn(final ViewGroup container) {
        if (AdError.noFill) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.onNoAd(new AdError(AdError.NO_FILL, "No ad to show"));
                }
            });
            return;
        }
        final View adView = new View(mActivity);
        adView.setBackgroundColor(Color.rgb(0x2E, 0x9D, 0x4A));
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onAdClicked();
            }
        });
        container.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mListener.onAdFilled();
                mListener.onAdPresent();
            }
        });
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                container.removeView(adView);
                mListener.onAdDismissed();
            }
        }, 3000);
    }
}
