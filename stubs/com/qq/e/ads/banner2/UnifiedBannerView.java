// Stand-in for the GDT ad network's SDK (an ad service, not rebuilt): its unified banner view,
// the banner view in red, reporting to a unified banner listener.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;

import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.BannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.comm.util.AdError;

/**
 * Each banner callback is forwarded to its same-named unified one, onADReceiv to onADReceive;
 * setDownConfirmPolicy ignores its policy, and the app and position ids go unused.
 */
public class UnifiedBannerView extends BannerView {

    public UnifiedBannerView(Activity activity, String appId, String posId, final UnifiedBannerADListener listener) {
        super(activity, ADSize.BANNER, appId, posId);
        setBackgroundColor(Color.rgb(0xC8, 0x28, 0x28));
        setADListener(new BannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                listener.onNoAD(adError);
            }

            @Override
            public void onADReceiv() {
                listener.onADReceive();
            }

            @Override
            public void onADExposure() {
                listener.onADExposure();
            }

            @Override
            public void onADClosed() {
                listener.onADClosed();
            }

            @Override
            public void onADClicked() {
                listener.onADClicked();
            }

            @Override
            public void onADOpenOverlay() {
                listener.onADOpenOverlay();
            }

            @Override
            public void onADCloseOverlay() {
                listener.onADCloseOverlay();
            }

            @Override
            public void onADLeftApplication() {
                listener.onADLeftApplication();
            }
        });
    }

    public void setDownConfirmPolicy(DownAPPConfirmPolicy policy) {
    }
}
