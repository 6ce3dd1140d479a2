// Stand-in for the Valretix SDK's splash ad: makes the room that the block's settings name,
// preloads it, shows it once ready and passes its callbacks on to the app's listener.
package com.valretix;

import android.app.Activity;
import android.view.ViewGroup;

import com.valretix.core.bean.BlockConfig;
import com.valretix.listener.SplashAdListener;
import com.valretix.platform.splash.BaseSplashPlatform;
import com.valretix.plugins.factory.ChannelFactory;

public class ValretixSplashAd {
    /** Failure code when no splash room is set for the block or its SDK is missing. */
    public static final int ERROR_NO_CHANNEL = 10003;

    public ValretixSplashAd(Activity activity, final ViewGroup container, String blockId,
                            final IValretixAdsListener listener) {
        final BlockConfig config = BlockConfig.get(blockId);
        final BaseSplashPlatform platform = config == null ? null
                : ChannelFactory.<BaseSplashPlatform>create(config.type, config.key);
        if (platform == null || !platform.isSDKIncluded()) {
            listener.onAdsFailure(blockId, new ValretixAdsError(ERROR_NO_CHANNEL), "No splash channel for " + blockId);
            return;
        }
        platform.mAdContainer = container;
        platform.preload(activity, config.thirdAppKey, null, config.thirdBlockId, blockId, new SplashAdListener() {
            @Override
            public void onAdsReady(String blockId) {
                listener.onAdsReady(blockId);
                platform.show(container, config.thirdAppKey, blockId);
            }

            @Override
            public void onAdsPresent(String blockId) {
                listener.onAdsPresent(blockId);
            }

            @Override
            public void onAdsClick(String blockId) {
                listener.onAdsClick(blockId);
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onAdsDismissed(String blockId, int finishState) {
                listener.onAdsDismissed(blockId, finishState == 0
                        ? ValretixAds.FinishState.COMPLETED : ValretixAds.FinishState.ERROR);
            }

            @Override
            public void onAdsFailure(String blockId, int errorCode, String errorMsg) {
                listener.onAdsFailure(blockId, new ValretixAdsError(errorCode), errorMsg);
            }
        });
    }
}
