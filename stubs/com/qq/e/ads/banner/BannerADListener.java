// Stand-in for the GDT ad network's SDK (an ad service, not rebuilt): its banner listener.
package com.qq.e.ads.banner;

import com.qq.e.comm.util.AdError;

public interface BannerADListener {
    void onNoAD(AdError adError);

    void onADReceiv();

    void onADExposure();

    void onADClosed();

    void onADClicked();

    void onADOpenOverlay();

    void onADCloseOverlay();

    void onADLeftApplication();
}
