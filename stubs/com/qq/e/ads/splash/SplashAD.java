// Stand-in for the GDT ad network's SDK (an ad service, not rebuilt): its splash ad. It fills the
// container with a blue placeholder, ticks each second for three seconds, then dismisses.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

/**
 * The skip container, ids and fetch delay are ignored and preLoad does nothing. Ticks run at 0, 1
 * and 2 seconds, reporting 3000, 2000 and 1000 ms left; no tick reports 0, and dismissal follows
 * at 3 seconds.
 */
public class SplashAD {
    private static final int SECONDS = 3;

    private final Activity mActivity;
    private final SplashADListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /** The skip view is the room's own; this stand-in counts down and dismisses by itself. */
    public SplashAD(Activity activity, View skipContainer, String appId, String posId,
                    SplashADListener listener, int fetchDelay) {
        this(activity, appId, posId, listener, fetchDelay);
    }

    public SplashAD(Activity activity, String appId, String posId, SplashADListener listener, int fetchDelay) {
        mActivity = activity;
        mListener = listener;
    }

    public void preLoad() {
    }

    public void fetchAndShowIn(final ViewGroup container) {
        if (AdError.noFill) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.onNoAD(new AdError(AdError.NO_FILL, "No ad to show"));
                }
            });
            return;
        }
        final View adView = new View(mActivity);
        adView.setBackgroundColor(Color.rgb(0x1E, 0x5A, 0xC8));
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onADClicked();
            }
        });
        container.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mListener.onADPresent();
                mListener.onADExposure();
            }
        });
        for (int i = 0; i < SECONDS; i++) {
            final long millisUntilFinished = (SECONDS - i) * 1000L;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mListener.onADTick(millisUntilFinished);
                }
            }, i * 1000L);
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                container.removeView(adView);
                mListener.onADDismissed();
            }
        }, SECONDS * 1000L);
    }
}
