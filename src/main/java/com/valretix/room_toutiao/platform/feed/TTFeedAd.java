/*
 * Adapts one SDK feed ad object to the ValretixFeedAd interface. The text, icon and image getters
 * read straight from the wrapped SDK ad. registerView and release hand the SDK object to the
 * adapter that created this wrapper, and that adapter keeps per-ad state keyed by that object.
 * Because the adapter does the work, a wrapper built with a null adapter turns both calls into
 * no-ops.
 */
package com.valretix.room_toutiao.platform.feed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTImage;
import com.valretix.ads.api.FeedAdInteractionListener;
import com.valretix.ads.api.ValretixFeedAd;
import com.valretix.platform.feed.BaseFeedAdAdapter;

import java.util.List;

/**
 * Wraps one Toutiao SDK feed ad as a ValretixFeedAd; view registration and release are passed back to
 * the adapter that created it, keyed by the wrapped SDK object.
 */
class TTFeedAd implements ValretixFeedAd {

    /**
     * This is also the key under which the adapter stores this wrapper and its layout, so it must
     * stay the same object for the wrapper's whole lifetime.
     */
    private com.bytedance.sdk.openadsdk.TTFeedAd mRealTTFeedAd;
    private BaseFeedAdAdapter mAdAdapter;

    public TTFeedAd(
            BaseFeedAdAdapter adAdapter,
            com.bytedance.sdk.openadsdk.TTFeedAd ttFeedAd) {
        mAdAdapter = adAdapter;
        mRealTTFeedAd = ttFeedAd;
    }

    @Override
    public String getTitle() {
        return mRealTTFeedAd.getTitle();
    }

    @Override
    public String getDescription() {
        return mRealTTFeedAd.getDescription();
    }

    @Override
    public String getIconUrl() {
        return mRealTTFeedAd.getIcon().getImageUrl();
    }

    @Override
    public String getImageUrl() {
        // Only the first image is returned; with no image list or an empty one, null.
        List<TTImage> imageList = mRealTTFeedAd.getImageList();
        return imageList == null || imageList.isEmpty() ? null : imageList.get(0).getImageUrl();
    }

    @Override
    public String getActionText() {
        return getActionTextEx();
    }

    /**
     * Uses the SDK's button text when it is non-empty. Otherwise it picks a label from the
     * interaction type: 4 and 5 get their own labels, and every other value keeps the default. For
     * example, empty button text with type 4 gives "立即下载".
     */
    private String getActionTextEx() {
        String actionText = "查看详情";
        if (TextUtils.isEmpty(mRealTTFeedAd.getButtonText())) {
            int interactionType = mRealTTFeedAd.getInteractionType();
            switch (interactionType) {
                case 4: {
                    actionText = "立即下载";
                }
                break;
                case 5: {
                    actionText = "立即拨打";
                }
                break;
                case 2: {
                    actionText = "查看详情";
                }
                break;
                case 3: {
                    actionText = "查看详情";
                }
                break;
            }
        } else {
            actionText = mRealTTFeedAd.getButtonText();
        }
        return actionText;
    }

    @Override
    public double getRating() {
        return 10;
    }

    public int getType() {
        return 1;
    }

    @Override
    public void registerView(
            ViewGroup adContainer,
            ViewGroup mediaMaterialViewContainer,
            List<View> clickView,
            List<View> creativeViews,
            FeedAdInteractionListener listener) {
        // Passes the SDK ad rather than this wrapper, because the adapter looks up its tables by
        // the SDK object.
        if (mAdAdapter != null) {
            mAdAdapter.registerViewForInteraction(adContainer,
                    mediaMaterialViewContainer,
                    clickView,
                    creativeViews,
                    mRealTTFeedAd,
                    listener);
        }
    }

    @Override
    public void release() {
        if (mAdAdapter != null) {
            mAdAdapter.release(mRealTTFeedAd);
        }
    }
}
