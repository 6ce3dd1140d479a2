/*
 * Adapts the SDK's SplashAD to the platform's splash interface. preload validates its arguments,
 * stores the ids, and posts work to the main thread that builds a SplashAD, preloads it and
 * reports ready. show later posts fetchAndShowIn into the base class's mAdContainer. SDK callbacks
 * arrive through adListener, which reports events and forwards them to the caller's
 * SplashAdListener. mStatusCode and mOurBlockId are shared by all these paths, and setSkipView
 * must run before preload's posted work for the skip view to reach the SDK.
 */
package com.valretix.room_gdt.platform.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.ClientProperties;
import com.valretix.listener.SplashAdListener;
import com.valretix.platform.splash.BaseSplashPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_gdt.platform.thirdparty.GDTAdHolder;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

@IChannel(key = "GDT", type = "Splash")
public class GDTSplash extends BaseSplashPlatform {

    private static final String NAME = "GDT";
    private static final String VERSION = "4.110.980";
    private static final String TAG = "ValretixAds_GDTSplash";
    /**
     * Passed as the last SplashAD constructor argument in both branches of preload.
     */
    private static final int DELAY_TIMEOUT = 0;

    /**
     * Goes 0 before preload, 1 once arguments pass validation, 2 after the SDK preLoad returns,
     * and 4 after any failure, including a later onNoAD.
     */
    private int mStatusCode = 0;

    private Activity mActivity;
    private String mAppKey = "";
    private String mThirdBlockId = "";
    private String mOurBlockId = "";
    /**
     * Every forwarding callback checks mSplashAdListener for null, because preload accepts a null
     * listener.
     */
    private SplashADListener adListener = new SplashADListener() {

        @Override
        public void onADDismissed() {
            LogUtil.d(TAG, "onADDismissed");
            reportEvent("07");
            if (mSplashAdListener != null) {
                mSplashAdListener.onAdsDismissed(mOurBlockId, 0);
            }

        }

        @Override
        public void onNoAD(AdError adError) {
            LogUtil.d(TAG, "onNoAD: " + adError.getErrorCode() + "   " + adError.getErrorMsg());
            // A no-fill is reported with code 10001 under the stored block id, and callbackFailed
            // sets the status to 4.
            callbackFailed(mOurBlockId, 10001, "GDT, " +
                    "onNoAd errorMsg-->" + adError.getErrorMsg());
        }

        @Override
        public void onADPresent() {
            LogUtil.d(TAG, "onADPresent");
            // A single presentation reports two event codes back to back.
            reportEvent("04");
            reportEvent("05");

            // setSkipView left this view INVISIBLE; it is shown only once the ad is actually on
            // screen.
            if (mSkipView != null) {
                mSkipView.setVisibility(View.VISIBLE);
            }
            if (mSplashAdListener != null) {
                mSplashAdListener.onAdsPresent(mOurBlockId);
            }

        }

        @Override
        public void onADClicked() {
            LogUtil.d(TAG, "onADClicked");
            reportEvent("06");
            if (mSplashAdListener != null) {
                mSplashAdListener.onAdsClick(mOurBlockId);
            }
        }

        @Override
        public void onADTick(long millisUntilFinished) {
            LogUtil.v(TAG, "onADTick: " + millisUntilFinished);
            if (mSplashAdListener != null) {
                mSplashAdListener.onTick(millisUntilFinished);
            }
        }

        @Override
        public void onADExposure() {
            LogUtil.d(TAG, "GDT splash ad on exposure.");
        }
    };
    private SplashAD mGDTSplashAD;
    private SplashAdListener mSplashAdListener;
    private Handler mUIHandler = new Handler(Looper.getMainLooper());

    @Override
    public boolean isSDKIncluded() {
        return GDTAdHolder.isSDKIncluded(ClientProperties.sApplicationContext);
    }

    /**
     * The argument is ignored; one status is kept per instance.
     */
    @Override
    public int getStatusCode(String ourBlockId) {
        return mStatusCode;
    }

    @Override
    public void reportCloseSplashAd() {
        reportEvent("07");
    }


    @Override
    public void setSkipView(final View skipView) {
        super.setSkipView(skipView);
        // Posted to the main looper because view visibility is changed on the UI thread. A GONE
        // view becomes INVISIBLE so it keeps its layout space but stays hidden until onADPresent.
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (skipView != null && skipView.getVisibility() == View.GONE) {
                    skipView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void preload(Activity activity, String appKey, String secret, String thirdBlockId,
                        String ourBlockId, SplashAdListener listener) {
        mSplashAdListener = listener;
        // Assigned before validation as well, so a null id is stored as "" even when preload
        // returns early.
        mOurBlockId = (null == ourBlockId) ? "" : ourBlockId;

        LogUtil.i(TAG, "GDTSplash preload: [appKey=" + appKey + ",thirdBlockId=" + thirdBlockId +
                "]");
        if (!isParamsLegal(activity, appKey, thirdBlockId, ourBlockId)) {
            return;
        }
        // mAdContainer comes from the base class and is checked before any state is stored.
        if (mAdContainer == null) {
            callbackFailed(ourBlockId, 10002, "Ad container is " +
                    "null. " + "[The current activity may be destroyed.]");
            return;
        }
        this.mActivity = activity;
        mAppKey = appKey;
        mThirdBlockId = thirdBlockId;
        mOurBlockId = (null == ourBlockId) ? "" : ourBlockId;
        // The status and event "03" are set synchronously, before the SDK object exists; status 2
        // is only set inside the posted runnable.
        mStatusCode = 1;
        reportEvent("03");
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                // The constructor is chosen by whether a skip view is set when the runnable runs,
                // not when preload was called.
                if (null != mSkipView) {
                    mGDTSplashAD = new SplashAD(mActivity, mSkipView,
                            mAppKey, mThirdBlockId, adListener, DELAY_TIMEOUT);
                } else {
                    mGDTSplashAD = new SplashAD(mActivity, mAppKey, mThirdBlockId, adListener, DELAY_TIMEOUT);
                }

                mGDTSplashAD.preLoad();
                // Ready means preLoad returned, not that an ad was filled; onNoAD can still fail
                // the load afterwards.
                mStatusCode = 2;
                if (mSplashAdListener != null) {
                    mSplashAdListener.onAdsReady(mOurBlockId);
                }
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure, each reporting 10002. For example, a null
     * activity with an empty appKey yields only "Activity is null".
     */
    private boolean isParamsLegal(Activity activity, String appKey, String thirdBlockId,
                                  String ourBlockId) {
        if (activity == null) {
            callbackFailed(ourBlockId, 10002, "Activity is null");
            return false;
        }
        if (TextUtils.isEmpty(appKey)) {
            callbackFailed(ourBlockId, 10002, "appKey is null");
            return false;
        }
        if (TextUtils.isEmpty(thirdBlockId)) {
            callbackFailed(ourBlockId, 10002, "thirdBlockId is " +
                    "null");
            return false;
        }
        if (TextUtils.isEmpty(ourBlockId)) {
            LogUtil.w(TAG, "The param ourBlockId is empty.");
            callbackFailed(ourBlockId, 10002, "The param ourBlockId is " +
                    "error.");
            return false;
        }
        return true;
    }

    private void callbackFailed(String ourBlockId, int errorCode, String errorMsg) {
        // The status is set even when no listener is registered.
        mStatusCode = 4;
        if (mSplashAdListener != null) {
            mSplashAdListener.onAdsFailure(ourBlockId, errorCode, errorMsg);
        }
    }

    private void reportEvent(String eventType) {
        String dspId = NAME;
        // With platformPriceLevel 3 the id becomes "GDT3"; zero or below leaves "GDT".
        if (platformPriceLevel > 0) {
            dspId = dspId + platformPriceLevel;
        }
        ReportHelper.Builder builder = new ReportHelper.Builder()
                .setEventType(eventType)
                .setDspId(dspId)
                .setDspVersion(VERSION)
                .setBlockId(mOurBlockId);

        ReportHelper.getInstance().reportSplash(builder);
    }

    @Override
    public void show(final ViewGroup container, String appKey, final String ourBlockId) {
        // Both this runnable and preload's go to the same main-thread queue, so calling preload
        // first keeps their order. The container argument is not used; the ad goes into
        // mAdContainer.
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mGDTSplashAD != null) {
                    mGDTSplashAD.fetchAndShowIn(mAdContainer);
                    reportEvent("14");
                } else {
                    // With no SDK object, for example after failed validation, the caller gets a
                    // dismissal with code 2 rather than a failure.
                    Log.e(TAG, "Unknown error: The splash AD object is null.");
                    if (mSplashAdListener != null) {
                        mSplashAdListener.onAdsDismissed(ourBlockId, 2);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }
}
