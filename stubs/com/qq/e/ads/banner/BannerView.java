// Stand-in for the GDT ad network's SDK (an ad service, not rebuilt): its banner view. A load
// fills it with an orange placeholder; attached to a window it is exposed; a tap is a click.
package com.qq.e.ads.banner;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

public class BannerView extends FrameLayout {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private BannerADListener mListener;

    public BannerView(Activity activity, ADSize size, String appId, String posId) {
        super(activity);
        setBackgroundColor(Color.rgb(0xF0, 0x8C, 0x00));
        setMinimumWidth(640);
        setMinimumHeight(100);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onADClicked();
            }
        });
    }

    public void setADListener(BannerADListener listener) {
        mListener = listener;
    }

    /** The placeholder does not change, so there is nothing to refresh. */
    public void setRefresh(int seconds) {
    }

    /** The placeholder has no close button. */
    public void setShowClose(boolean showClose) {
    }

    public void loadAD() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (AdError.noFill) {
                    mListener.onNoAD(new AdError(AdError.NO_FILL, "No ad to show"));
                } else {
                    mListener.onADReceiv();
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mListener.onADExposure();
            }
        });
    }

    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
    }
}
