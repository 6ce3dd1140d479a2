// Stand-in for the Domob ad network's SDK (an ad service, not rebuilt): its splash listener.
package com.dm.sdk.ads.splash;

import com.dm.sdk.common.util.AdError;

public interface SplashAdListener {
    void onAdDismissed();

    void onNoAd(AdError adError);

    void onAdPresent();

    void onAdClicked();

    void onAdFilled();
}
