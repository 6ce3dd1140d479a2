// Stand-in for the Valretix SDK's splash listener, which the app implements.
package com.valretix;

public interface IValretixAdsListener {
    void onAdsReady(String blockId);

    void onAdsPresent(String blockId);

    void onAdsClick(String blockId);

    void onAdsDismissed(String blockId, ValretixAds.FinishState finishState);

    void onAdsFailure(String blockId, ValretixAdsError error, String errorMsg);
}
