/*
 * Manages one shared reward video ad instance. init creates it with a listener that logs and
 * toasts each event, and showRewardVideo shows it for the reward slot when it is ready or
 * otherwise recreates it. After a click or a dismissal the listener calls init again, so a fresh
 * instance is waiting for the next request; load failures and errors are only reported. init must
 * run before showRewardVideo, and AdsManager.adsInit calls it.
 */
package ad.sdk.manage;

import android.util.Log;

import com.AW.FillBlock.UnityPlayerActivity;
import com.valretix.ValretixInterstitialAd;
import com.valretix.ValretixVideoAd;

public class rewardActivty {

    public static ValretixVideoAd mValretixVideoAd;
    public static ValretixInterstitialAd mValretixInterstitialAd;
    /**
     * Uses UnityPlayerActivity's simple name after the shared prefix, so these logs share that
     * tag.
     */
    public static final String TAG = Constants.TAG + UnityPlayerActivity.class.getSimpleName();


    public static void showRewardVideo(){
        // Throws NullPointerException if init has not run yet; when the ad is not ready, this call
        // replaces the instance and shows nothing.
        if(mValretixVideoAd.isReady(Constants.POS_ID_REWARD_VIDEO)){
            mValretixVideoAd.show(UnityPlayerActivity.activity,Constants.POS_ID_REWARD_VIDEO);
        } else {
            init();
        }

    }
    public  static void init(){
        mValretixVideoAd = new ValretixVideoAd(UnityPlayerActivity.activity, new ValretixVideoAd.AdListener() {
            @Override
            public void onAdLoaded() {
                Log.v(TAG, "onAdLoaded");
                BannerActivity.showToast("onAdLoaded");
            }

            @Override
            public void onAdLoadFailed(int code, String msg) {
                Log.v(TAG, "onAdLoadFailed errorCode = "+code+" msg = "+msg);
                BannerActivity.showToast( "onAdLoadFailed");
            }

            @Override
            public void onAdDisplayed(String blockId) {
                Log.v(TAG, "onAdDisplayed blockId = "+blockId);
                BannerActivity.showToast( "onAdDisplayed");
            }

            @Override
            public void onAdClicked(String blockId) {
                Log.v(TAG, "onAdClicked blockId = "+blockId);
                BannerActivity.showToast( "onAdClicked");
                rewardActivty.init();
            }

            @Override
            public void onAdDismissed(String blockId,boolean reward) {
                Log.v(TAG, "onAdClicked blockId = "+blockId+",reward = "+reward);
                // In this listener, reward only selects which toast text is shown.
                if(reward){
                    BannerActivity.showToast( "onAdDismissed, give reward!" );
                }else{
                    BannerActivity.showToast( "onAdDismissed, no reward" );
                }
                rewardActivty.init();
            }

            @Override
            public void onAdError(String blockId,int code, String msg) {
                Log.v(TAG, "onAdError");
                BannerActivity.showToast( "onAdError");
            }
        });
    }



}
