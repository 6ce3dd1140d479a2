/*
 * Adapts the Domob splash SDK to the valretix splash platform. preload checks its arguments, keeps
 * the activity weakly and the block id, then on the UI thread builds a SplashAD wired to a
 * ProxyListener and signals ready. show later asks the SDK to fetch and display. ProxyListener
 * turns SDK callbacks into listener calls and report events keyed by mOurBlockId. mStatusCode is
 * shared by all of them: 0 initially, 1 once preload is accepted, 2 once SplashAD exists, 3 after
 * a normal dismissal and 4 after any failure. show only proceeds when preload's UI-thread work has
 * already set 2.
 */
package com.valretix.room_domob.platform.splash;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.dm.sdk.ads.splash.SplashAD;
import com.dm.sdk.common.util.AdError;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.listener.SplashAdListener;
import com.valretix.platform.splash.BaseSplashPlatform;
import com.valretix.plugins.factory.IChannel;

import java.lang.ref.WeakReference;

@IChannel(key = "Domob"  , type = "Splash")
public class DomobSplash extends BaseSplashPlatform {
    private static final String TAG = "ValretixAds_DomobSplash";
    /**
     * Created only inside preload's UI-thread runnable, so it stays null until that runnable has
     * run.
     */
    private SplashAD splashAD;
    private WeakReference<Activity> mActivity;
    private String mOurBlockId;
    private SplashAdListener mSplashAdListener;
    private ProxyListener mProxyListener;

    //当前开屏广告的状态
    private int mStatusCode = 0;

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void preload(final Activity activity, final String appKey, String appName,
                        final String thirdBlockId, final String ourBlockId, final SplashAdListener splashAdListener) {
        LogUtil.i(TAG, "DomobSplash preload: [appKey=" + appKey + ",blockId=" + thirdBlockId + "]");
        mSplashAdListener = splashAdListener;
        // Each of the four checks reports error 10002 through callbackFailed (which sets status 4)
        // and returns before mActivity or mOurBlockId are touched, so those keep any earlier
        // values.
        if (TextUtils.isEmpty(appKey)) {
            callbackFailed(mSplashAdListener, ourBlockId, 10002, "appKey is empty");
            return;
        }
        if (TextUtils.isEmpty(thirdBlockId)) {
            callbackFailed(mSplashAdListener, ourBlockId, 10002, "blockId is empty");
            return;
        }
        if (activity == null) {
            callbackFailed(mSplashAdListener, ourBlockId, 10002, "activity is null");
            return;
        }
        if (TextUtils.isEmpty(ourBlockId)) {
            LogUtil.e(TAG, "The param ourBlockId is empty.");
            callbackFailed(mSplashAdListener, ourBlockId, 10002,
                    "The param ourBlockId is error.");
            return;
        }
        mActivity = new WeakReference<>(activity);
        mOurBlockId = ourBlockId;
        // Status 1 means the arguments passed but SplashAD is not built yet; a show call in this
        // window takes the not-ready path.
        mStatusCode = 1;
        reportEvent("03");
        // onAdsReady fires right after the SplashAD object is constructed, before any ad is
        // fetched; fetching waits for show.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mStatusCode = 2;
                if (mSplashAdListener != null) {
                    mProxyListener = new ProxyListener(splashAdListener);
                    splashAD = new SplashAD(activity, appKey, thirdBlockId, mProxyListener, 0);
                    mSplashAdListener.onAdsReady(mOurBlockId);
                }
            }
        });
    }

    @Override
    public boolean isSDKIncluded() {
        return true;
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public void show(ViewGroup adContainer, String scenes, String blockId) {
        LogUtil.i(TAG, "[Status=" + mStatusCode + "] DomobSplash show: " + blockId);
        // Only status 2 fetches. Any throwable from the SDK, or any other status, sets 4 and
        // reports a dismissal with reason 2 rather than a failure callback.
        if (mStatusCode == 2) {
            try {
                splashAD.fetchAndShowIn(mAdContainer);
            } catch (Throwable throwable) {
                LogUtil.w(TAG, "Unknown error: " + throwable.getMessage());
                mStatusCode = 4;
                if (mSplashAdListener != null) {
                    mSplashAdListener.onAdsDismissed(mOurBlockId, 2);
                }
            }
        } else {
            LogUtil.w(TAG, "#show() method be called, but mStatusCode != STATUS_CODE_READY");
            mStatusCode = 4;
            if (mSplashAdListener != null) {
                mSplashAdListener.onAdsDismissed(mOurBlockId, 2);
            }
        }
    }

    @Override
    public int getStatusCode(String blockId) {
        // The blockId argument is ignored; one status covers this instance, so with 1 (preload
        // accepted, UI work pending) a caller sees neither ready nor failed.
        return mStatusCode;
    }

    /**
     * Every report carries the fixed DSP id and version plus the current mOurBlockId. preload sets
     * that field before sending 03, so the first report already has it. Codes used here: 03
     * preload, 04 and 14 fill, 05 present, 06 click, 07 dismiss.
     */
    private void reportEvent(String eventCode) {
        ReportHelper.Builder builder = new ReportHelper.Builder()
                .setEventType(eventCode)  // 事件ID
                .setDspId("Domob")
                .setDspVersion("2.1.2")
                .setBlockId(mOurBlockId);
        ReportHelper.getInstance().reportSplash(builder);
    }

    private void callbackFailed(SplashAdListener listener, String ourBlockId, int errorCode, String errorMsg) {
        // Status is set before the listener check, so getStatusCode reports 4 even when nobody is
        // listening.
        mStatusCode = 4;
        if (mSplashAdListener != null) {
            listener.onAdsFailure(ourBlockId, errorCode, errorMsg);
        }
    }

    /**
     * Forwards Domob SDK callbacks to the valretix listener, always reporting against mOurBlockId.
     */
    private class ProxyListener implements com.dm.sdk.ads.splash.SplashAdListener {
        /**
         * Captured from the preload argument; the block id used in callbacks is read from the
         * outer field at call time instead.
         */
        com.valretix.listener.SplashAdListener listener;

        ProxyListener(com.valretix.listener.SplashAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void onAdDismissed() {
            reportEvent("07");
            // Status 3 plus reason 0 separates a normal close from show's failure path, which uses
            // status 4 and reason 2.
            mStatusCode = 3;
            LogUtil.d(TAG, "onAdDismissed: ");
            if (listener != null) {
                listener.onAdsDismissed(mOurBlockId, 0);
            }
        }

        @Override
        public void onNoAd(AdError adError) {
            LogUtil.d(TAG, "onNoAd errorCode=" + adError.getErrorCode() + " message=" + adError.getErrorMsg());
            if (listener != null) {
                listener.onAdsFailure(mOurBlockId, adError.getErrorCode(), adError.getErrorMsg());
            }
            // The listener is called before status becomes 4, so a status query made inside
            // onAdsFailure still sees the old value, typically 2.
            mStatusCode = 4;
        }

        @Override
        public void onAdPresent() {
            LogUtil.d(TAG, "onAdShow");
            // Presenting sends report 05 but leaves the status at 2.
            reportEvent("05");
            if (listener != null) {
                listener.onAdsPresent(mOurBlockId);
            }
        }

        @Override
        public void onAdClicked() {
            reportEvent("06");
            if (listener != null) {
                listener.onAdsClick(mOurBlockId);
            }
        }

        @Override
        public void onAdFilled() {
            LogUtil.d(TAG, "Splash ad load success.");
            // Fill produces only reports 04 and 14; the listener already received onAdsReady in
            // preload, so nothing is forwarded here.
            reportEvent("04");
            reportEvent("14");
        }

    }
}
