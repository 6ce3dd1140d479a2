/*
 * Keeps one shared interstitial ad instance and shows it for the interstitial slot when it is
 * ready. init must run first, as AdsManager.adsInit does; otherwise showInterstitialActivity
 * throws NullPointerException on the static field.
 */
package ad.sdk.manage;

import com.AW.FillBlock.UnityPlayerActivity;
import com.valretix.ValretixInterstitialAd;

public class InterstitialActivity {

    public static ValretixInterstitialAd mValretixInterstitialAd;

    public static void init(){
            //1：创建实例
             mValretixInterstitialAd = new ValretixInterstitialAd(UnityPlayerActivity.activity);

    }
    public static void showInterstitialActivity(){
        //2： 判断广告是否可用
        if (mValretixInterstitialAd.isReady(Constants.POS_ID_INTERSTITIAL)) {
            //3: 展示插屏广告
            mValretixInterstitialAd.show(UnityPlayerActivity.activity, Constants.POS_ID_INTERSTITIAL, new ValretixInterstitialAd.AdInteractionListener() {

                @Override
                public void onAdDisplayed() {
                }

                @Override
                public void onAdDismissed() {
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdError(int i, String s) {
                }
            });
        } else {
            // When the ad is not ready, the instance is replaced with a new one and this call
            // shows nothing; the next call checks the new instance.
            init();
        }
    }

}
