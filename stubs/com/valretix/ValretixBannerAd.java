// Stand-in for the Valretix SDK's banner ad: drives the room that the block's settings name and
// turns its lifecycle into the app's listener calls.
package com.valretix;

import android.app.Activity;
import android.view.ViewGroup;

import com.valretix.ads.api.AdSlot;
import com.valretix.core.bean.BlockConfig;
import com.valretix.platform.banner.BaseBannerPlatform;
import com.valretix.plugins.factory.ChannelFactory;

/**
 * Platform statuses map to listener calls: 11 loaded, 12 load failed, 13 display, 14 error, 16
 * close. Other codes are dropped, as is any status that arrives before loadAd or showAd sets its
 * listener. isReady holds only while the status is 11, and the failure code passed on is the
 * status itself.
 */
public class ValretixBannerAd implements BaseBannerPlatform.Callback {

    public interface AdLoadListener {
        void onAdLoaded(String blockId);

        void onAdLoadFailed(String blockId, int code, String msg);
    }

    public interface AdInteractionListener {
        void onAdClicked(String blockId);

        void onAdDisplay(String blockId);

        void onAdClose(String blockId);

        void onAdError(String blockId, int code, String msg);
    }

    private final Activity mActivity;
    private final String mBlockId;
    private final BaseBannerPlatform mPlatform;
    private AdLoadListener mLoadListener;
    private AdInteractionListener mInteractionListener;

    private ValretixBannerAd(Activity activity, String blockId, BaseBannerPlatform platform) {
        mActivity = activity;
        mBlockId = blockId;
        mPlatform = platform;
    }

    /** A banner ad for the slot, or null when no banner channel is set for it. */
    public static ValretixBannerAd create(Activity activity, AdSlot adSlot) {
        BlockConfig config = BlockConfig.get(adSlot.getBlockId());
        if (config == null || !"Banner".equals(config.type)) {
            return null;
        }
        BaseBannerPlatform platform = ChannelFactory.create(config.type, config.key);
        if (platform == null || !platform.isSDKIncluded()) {
            return null;
        }
        ValretixBannerAd bannerAd = new ValretixBannerAd(activity, adSlot.getBlockId(), platform);
        platform.init(adSlot.getBlockId(), config, bannerAd);
        return bannerAd;
    }

    public void loadAd(AdLoadListener listener) {
        mLoadListener = listener;
        mPlatform.load(mActivity);
    }

    public boolean isReady() {
        return mPlatform.getStatus() == 11;
    }

    public void showAd(ViewGroup container, AdInteractionListener listener) {
        mInteractionListener = listener;
        mPlatform.show(container, mActivity);
    }

    @Override
    public void onLifeCycleChanged(int status, String msg) {
        if (status == 11 && mLoadListener != null) {
            mLoadListener.onAdLoaded(mBlockId);
        } else if (status == 12 && mLoadListener != null) {
            mLoadListener.onAdLoadFailed(mBlockId, status, msg);
        } else if (status == 13 && mInteractionListener != null) {
            mInteractionListener.onAdDisplay(mBlockId);
        } else if (status == 14 && mInteractionListener != null) {
            mInteractionListener.onAdError(mBlockId, status, msg);
        } else if (status == 16 && mInteractionListener != null) {
            mInteractionListener.onAdClose(mBlockId);
        }
    }

    @Override
    public void onClick() {
        if (mInteractionListener != null) {
            mInteractionListener.onAdClicked(mBlockId);
        }
    }
}
