// Stand-in for the Valretix core's listener through which a splash room reports to the core.
package com.valretix.listener;

public interface SplashAdListener {
    void onAdsReady(String blockId);

    void onAdsPresent(String blockId);

    void onAdsClick(String blockId);

    void onTick(long millisUntilFinished);

    /** finishState 0 is a normal finish, 2 an error. */
    void onAdsDismissed(String blockId, int finishState);

    void onAdsFailure(String blockId, int errorCode, String errorMsg);
}
