/*
 * Loads feed ads from the SDK and bridges them to Valretix callbacks. preload validates the
 * request, stores the block id, params, context and listener in fields, then posts a task that
 * gets the ad manager and calls loadAd. loadAd requests up to three ads, wraps each SDK ad in a
 * TTFeedAd and delivers the list in another posted task. Two maps keyed by the SDK ad object let
 * later registerViewForInteraction and release calls find per-ad state from the SDK object alone:
 * the wrapper table is filled on load, and the layout cache is filled by getMediaView. Numbered
 * events are reported through ReportHelper at each stage: before the request, on data, on view
 * registration, show, click and release.
 */
package com.valretix.room_toutiao.platform.feed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.valretix.ads.api.FeedAdInteractionListener;
import com.valretix.ads.api.FeedAdLoadListener;
import com.valretix.ads.api.FeedAdParams;
import com.valretix.ads.api.ValretixFeedAd;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.common.utils.PackageUtil;
import com.valretix.core.bean.AdRequest;
import com.valretix.platform.feed.BaseFeedAdAdapter;
import com.valretix.platform.feed.FeedAdLayout;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_toutiao.platform.thirdparty.ToutiaoManagerHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter that loads Toutiao feed ads and bridges their views, clicks and shows to the Valretix
 * listeners. Status codes set here: 1 loading, 2 data received, 3 delivered to the listener, 4
 * failed.
 */
@IChannel(key = "Toutiao", type = "Feed")
public class TTFeedAdAdapter extends BaseFeedAdAdapter {

    private static final String TAG = "ValretixAds_TTFeedAdAdapter";
    private Context mContext;
    private TTAdNative mTTAdNative;
    private TTAdManager ttAdManager;

    /**
     * Callers read this through getStatusCode. Each path in preload and loadAd sets it, and a
     * failure at any stage leaves it at 4.
     */
    private int mStatusCode = 0;
    private String mBlockId;
    private FeedAdParams mFeedAdParams;
    private FeedAdLoadListener mLoadListener;
    /**
     * Layout cache keyed by SDK ad, so repeated registrations of the same ad reuse one
     * FeedAdLayout. Entries are only added for SDK feed ads and are dropped in release.
     */
    private Map<Object, FeedAdLayout> mFeedAdViewTable
            = new HashMap<>();
    /**
     * Maps each loaded SDK ad to its wrapper, so interaction callbacks can hand the listener the
     * wrapper instead of the SDK object.
     */
    private Map<Object, ValretixFeedAd> mDataTable
            = new HashMap<>();

    @Override
    public int getStatusCode() {
        return mStatusCode;
    }

    @Override
    public boolean isTimeout() {
        return false;
    }

    @Override
    public boolean isSDKIncluded() {
        return ToutiaoManagerHolder.isSDKIncluded();
    }

    @Override
    public void preload(Context context, AdRequest adRequest, FeedAdLoadListener listener) {
        // The SDK check runs first, so a missing SDK reports -1 even when the arguments are also
        // invalid.
        if (!isSDKIncluded()) {
            mStatusCode = 4;
            LogUtil.e(TAG, "preload: 广告商穿山甲接入异常");
            if (listener != null) {
                listener.onAdError(-1, "广告商穿山甲接入异常");
            }
            return;
        }

        if (context == null || adRequest == null || TextUtils.isEmpty(adRequest.getOurBlockId()) || adRequest.getAdRequestParams() == null) {
            mStatusCode = 4;
            if (listener != null) {
                listener.onAdError(4001, "Invalid arguments.");
            }
            return;
        }
        Object requestParams = adRequest.getAdRequestParams();
        // A non-null params object of another type fails the same way as missing arguments.
        if (!(requestParams instanceof FeedAdParams)) {
            mStatusCode = 4;
            if (listener != null) {
                listener.onAdError(4001, "Invalid arguments.");
            }
            return;
        }

        // These are stored in fields because the posted task and the SDK callbacks read them
        // later. A second preload overwrites them, so callbacks from an earlier load still in
        // flight go to the newer listener.
        mBlockId = adRequest.getOurBlockId();
        mFeedAdParams = (FeedAdParams) requestParams;
        mContext = context;
        mLoadListener = listener;

        mStatusCode = 1;
        postTask(new Runnable() {
            @Override
            public void run() {
                // A null manager is the only failure this task reports, with code 4002. On
                // success, loadAd runs inside the same task.
                ttAdManager = ToutiaoManagerHolder
                        .getInstance(mThirdPartyAppKey,
                                PackageUtil.getAppName(mContext.getApplicationContext()),
                                mContext.getApplicationContext());
                if (ttAdManager != null) {
                    mTTAdNative = ttAdManager.createAdNative(mContext.getApplicationContext());
                    loadAd();
                } else {
                    mStatusCode = 4;
                    if (mLoadListener != null) {
                        mLoadListener.onAdError(4002, "Ad platform is not available.");
                    }
                }
            }
        });
    }

    private void loadAd() {
        LogUtil.i(TAG, "post load ad request----->" + mThirdPartyBlockId);

        reportEvent("03");

        // Clamps the requested count to the range 0..3. For example, 5 becomes 3, -2 becomes 0 and
        // 2 stays 2.
        int adCount = mFeedAdParams.getAdCount();
        if (adCount <= 0) {
            adCount = 0;
        } else if (adCount > 3) {
            adCount = 3;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mThirdPartyBlockId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(mFeedAdParams.getImageAcceptedWidth(),
                        mFeedAdParams.getImageAcceptedHeight())
                .setAdCount(adCount)
                .build();
        // Every SDK error code is replaced by 1001 toward the listener; the SDK's own code only
        // reaches the log.
        mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.e(TAG, "Load ads error, code=" + code + ", message=" + message);
                mStatusCode = 4;
                if (mLoadListener != null) {
                    mLoadListener.onAdError(1001, "No AD ready.");
                }
            }

            @Override
            public void onFeedAdLoad(List<com.bytedance.sdk.openadsdk.TTFeedAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    LogUtil.e(TAG, "Load ads error, code=1001, message=返回数据为空");
                    mStatusCode = 4;
                    if (mLoadListener != null) {
                        mLoadListener.onAdError(1001, "No AD ready.");
                    }
                    return;
                }

                // Status 2 is set here and status 3 only in the posted task, so a caller polling
                // between the two sees data that has not yet been delivered.
                mStatusCode = 2;
                reportEvent("04");

                final List<ValretixFeedAd> feedAds = new ArrayList<>();
                for (com.bytedance.sdk.openadsdk.TTFeedAd ttFeedAd : ads) {
                    LogUtil.d(TAG, "TT Item Type : " + ttFeedAd.getImageMode());
                    // Each wrapper is recorded in mDataTable before delivery, so interaction
                    // callbacks for any delivered ad can find it until release removes it.
                    ValretixFeedAd feedAd = new TTFeedAd(TTFeedAdAdapter.this, ttFeedAd);
                    // 记录对应关系，方便后续操作
                    mDataTable.put(ttFeedAd, feedAd);
                    feedAds.add(feedAd);
                }
                postTask(new Runnable() {
                    @Override
                    public void run() {
                        mStatusCode = 3;
                        if (mLoadListener != null) {
                            mLoadListener.onAdLoaded(feedAds);
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns the cached layout for a known SDK ad after refreshing it, or builds and caches a new
     * one. Anything that is not an SDK feed ad yields null. The cast on the cache branch holds
     * because only SDK feed ads are ever put in the table.
     */
    public View getMediaView(Object nativeAd) {
        if (mFeedAdViewTable.containsKey(nativeAd)) {
            FeedAdLayout mediaView = mFeedAdViewTable.get(nativeAd);
            updateFeedAdLayout((com.bytedance.sdk.openadsdk.TTFeedAd) nativeAd, mediaView);
            return mediaView;
        }
        if (nativeAd instanceof com.bytedance.sdk.openadsdk.TTFeedAd) {
            FeedAdLayout mediaView = new FeedAdLayout(mContext);
            updateFeedAdLayout((com.bytedance.sdk.openadsdk.TTFeedAd) nativeAd, mediaView);
            mFeedAdViewTable.put(nativeAd, mediaView);
            return mediaView;
        }
        return null;
    }

    private void updateFeedAdLayout(com.bytedance.sdk.openadsdk.TTFeedAd nativeAd,
                                    FeedAdLayout adLayout) {
        // Detaching first lets the same cached layout be added to a new container without Android
        // throwing because the child already has a parent.
        if (adLayout.getParent() != null) {
            ((ViewGroup) adLayout.getParent()).removeView(adLayout);
        }
        // 获取广告图片列表
        List<TTImage> imageList = nativeAd.getImageList();
        if (imageList != null && imageList.size() > 0) {
            adLayout.setHolderImageUrl(imageList.get(0).getImageUrl());
        } else {
            adLayout.setHolderImageUrl("");
        }
        // 获取 SDK 渲染出来的广告 view
        final View adView = nativeAd.getAdView();
        // The SDK's rendered view is attached only when it has no parent. A view already attached
        // elsewhere stays where it is, and the layout is not given it.
        if (adView != null && adView.getParent() == null) {
            adLayout.updateAdView(adView);
        }
    }

    /**
     * Builds one report for the given event code, tagged with this adapter's platform name and the
     * block id. mBlockId stays null until preload has passed validation.
     */
    public void reportEvent(String eventCode) {
        ReportHelper.Builder builder = new ReportHelper.Builder()
                .setEventType(eventCode)
                .setDspId(mSolicitedPlatformName)
                .setDspVersion("2.8.0.2")
                .setBlockId(mBlockId);

        ReportHelper.getInstance().reportFeedAd(builder);
    }

    @Override
    public void registerViewForInteraction(ViewGroup container,
                                           ViewGroup mediaContainer,
                                           List<View> clickViews,
                                           List<View> creativeViews,
                                           Object nativeAd,
                                           FeedAdInteractionListener listener) {
        LogUtil.d(TAG, "[TouTiao] Register view, current item view is visible? " + isVisibleToUser(container));
        // Any exception during registration is caught and only logged, so the caller cannot tell a
        // failed registration from a successful one.
        try {
            // 先清空子视图
            mediaContainer.removeAllViews();

            if (nativeAd instanceof com.bytedance.sdk.openadsdk.TTFeedAd) {
                reportEvent("14");

                // Goes through getMediaView so a re-registered ad reuses its cached layout, which
                // is first detached from the container it was in.
                View mediaView = getMediaView(nativeAd);
                if (mediaView instanceof FeedAdLayout) {
                    mediaContainer.addView(mediaView);
                } else {
                    LogUtil.w(TAG, "没有添加广告视图");
                }
                // May be null if the ad was released; the listener then skips the Valretix callbacks
                // but still reports events.
                ValretixFeedAd feedAd = mDataTable.get(nativeAd);
                ((com.bytedance.sdk.openadsdk.TTFeedAd) nativeAd).registerViewForInteraction(mediaContainer,
                        clickViews, creativeViews, new TTAdInteractionListener(feedAd, listener));
            } else {
                LogUtil.w(TAG, "没有添加广告视图2");
            }
        } catch (Throwable ex) {
            LogUtil.e(TAG, "An error occurred while registering the interactive view. -->" + ex);
        }
    }

    @Override
    public void release(Object nativeAd) {
        // A null ad is ignored without reporting. Otherwise both tables drop the ad, so a later
        // getMediaView builds a fresh layout and a later registration finds no wrapper.
        if (nativeAd != null) {
            reportEvent("07");
            mFeedAdViewTable.remove(nativeAd);
            mDataTable.remove(nativeAd);
        }
    }

    /**
     * Forwards SDK click and show events to the interaction listener given when this ad's views
     * were registered.
     */
    private class TTAdInteractionListener implements TTNativeAd.AdInteractionListener {

        private ValretixFeedAd mValretixFeedAd;
        private FeedAdInteractionListener mInteractionListener;

        public TTAdInteractionListener(ValretixFeedAd feedAd, FeedAdInteractionListener listener) {
            mValretixFeedAd = feedAd;
            mInteractionListener = listener;
        }

        /**
         * The general click and the creative click both report the same event and map to the
         * single onAdClicked callback, so the listener cannot tell them apart.
         */
        @Override
        public void onAdClicked(View view, TTNativeAd ad) {
            if (ad != null) {
                // 上报 SDK 内部点击
                reportEvent("06");

                // 回调广告被点击
                if (mInteractionListener != null && mValretixFeedAd != null) {
                    mInteractionListener.onAdClicked(mValretixFeedAd);
                }
            }
        }

        @Override
        public void onAdCreativeClick(View view, TTNativeAd ad) {
            if (ad != null) {
                // 上报 SDK 内部点击
                reportEvent("06");

                // 回调广告被点击
                if (mInteractionListener != null && mValretixFeedAd != null) {
                    mInteractionListener.onAdClicked(mValretixFeedAd);
                }
            }
        }

        @Override
        public void onAdShow(TTNativeAd ad) {
            // A null SDK ad suppresses both the report and the callback, as in both click
            // handlers.
            if (ad != null) {
                LogUtil.d(TAG, "onAdShow : title : " + ad.getTitle()
                        + ", desc : " + ad.getDescription());

                // 上报 SDK 内部展示
                reportEvent("05");

                // 回调广告被展示
                if (mInteractionListener != null && mValretixFeedAd != null) {
                    mInteractionListener.onAdShow(mValretixFeedAd);
                }
            }
        }
    }
}
