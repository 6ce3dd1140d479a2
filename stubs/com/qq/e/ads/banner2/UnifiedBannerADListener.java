// Stand-in for the GDT ad network's SDK (an ad service, not rebuilt): its unified banner listener.
package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

public interface UnifiedBannerADListener {
    void onNoAD(AdError adError);

    void onADReceive();

    void onADExposure();

    void onADClosed();

    void onADClicked();

    void onADOpenOverlay();

    void onADCloseOverlay();

    void onADLeftApplication();
}
