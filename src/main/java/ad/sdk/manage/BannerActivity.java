/*
 * Builds, loads and shows a bottom-centred banner ad over the Unity activity through the ad SDK,
 * and reports its events as toasts. loadAndShow creates a new banner for the banner slot, sized to
 * the screen width in dp and 60 high, loads it, and calls show from the load callback. show adds
 * one shared RelativeLayout container to the activity's content the first time and then displays
 * the ad in it if the ad is ready. Both static fields are shared: each loadAndShow replaces the ad
 * instance, but the container is kept. Every method reads UnityPlayerActivity.activity, which must
 * be set first.
 */
package ad.sdk.manage;

import ad.sdk.manage.utils.Utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.AW.FillBlock.UnityPlayerActivity;
import com.didi.virtualapk.utils.RunUtil;
import com.valretix.ValretixBannerAd;
import com.valretix.ads.api.AdSlot;

public class BannerActivity {

    /**
     * Full display width in pixels from the default display's metrics; getScreenHeight does the
     * same for the height.
     */
    public static int getScreenWidth(){
        WindowManager wm = (WindowManager)UnityPlayerActivity.activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
    public static  int getScreenHeight(){
        WindowManager wm = (WindowManager)UnityPlayerActivity.activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }
    public static ValretixBannerAd mValretixBannerAd;
    public static RelativeLayout mBannerContainerLayout;
    public static void showBannerActivity(){
    }
    public static void init(){
    }

    /**
     * Reloads the current instance without showing it and only logs the outcome; it does nothing
     * when no instance exists.
     */
    public static void load(){
        if(mValretixBannerAd!=null){
            //2：加载Banner广告
            mValretixBannerAd.loadAd(new ValretixBannerAd.AdLoadListener() {
                @Override
                public void onAdLoaded(String blockId) {
                    Log.v("ValretixAds_AppBlockConfig", "onAdLoaded " + blockId);

                }

                @Override
                public void onAdLoadFailed(String blockId, int code, String msg) {
                    Log.v("ValretixAds_AppBlockConfig", "onAdLoadFailed " + blockId + " " + code + " " + msg);
                }
            });

        }
    }
    public static void show(){
        // With no ad instance, shows a Toast through showToast and returns.
        if(mValretixBannerAd==null){
            showToast("No init bannerAd");
            return;
        }
        // The container is created once and then reused, so later banners render into the same
        // view and no second container is added.
        if(mBannerContainerLayout == null){
            //3：动态创建Banner广告的容器
            mBannerContainerLayout = new RelativeLayout(UnityPlayerActivity.activity);

            //4：展示Banner广告
            FrameLayout.LayoutParams adContainerParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            //设置广告显示的方位：底部居中
            adContainerParam.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            //添加到界面
            UnityPlayerActivity.activity.addContentView(mBannerContainerLayout, adContainerParam);

        }

        // When the ad is not ready this only toasts; no retry starts here, and the next attempt
        // comes from AdsManager's 50000 ms banner loop.
        if (mValretixBannerAd.isReady()) {
            mValretixBannerAd.showAd(mBannerContainerLayout, new ValretixBannerAd.AdInteractionListener() {
                @Override
                public void onAdClicked(String blockId) {
                    Log.v("ValretixAds_AppBlockConfig", "onAdClicked");
                    showToast("onAdClicked [blockId = " + blockId + "]");
                }

                @Override
                public void onAdDisplay(String blockId) {
                    Log.v("ValretixAds_AppBlockConfig", "onAdDisplay");
                    showToast("onAdDisplayed [blockId = " + blockId + "]");
                }

                @Override
                public void onAdClose(String blockId) {
                    Log.v("ValretixAds_AppBlockConfig", "onAdClose");
                    showToast("onAdClose [blockId = " + blockId + "]");
                    //广告关闭后， 移除广告容器内的所有view
                    mBannerContainerLayout.removeAllViews();
                }

                @Override
                public void onAdError(String blockId, int code, String msg) {
                    Log.v("ValretixAds_AppBlockConfig", "onAdError");
                    showToast("onAdError " + "[blockId=" + blockId + " ,errorCode=" + code + ", msg=" + msg + "]");
                }
            });
        } else {
            showToast("Ad isn't ready");
        }

    }

    /**
     * The accepted width is the screen width in pixels converted to dp by Utils.px2dp, with a
     * fixed height of 60.
     */
    public static void loadAndShow() {

        //1：创建AdSlot实例，该实例代表一个广告位的描述
        final AdSlot adSlot=new AdSlot.Builder()
                .setBlockId(Constants.POS_ID_BANNER)            //设置广告位id，即识别具体的广告的标记。
                .setExpressViewAcceptedSize(Utils.px2dp(UnityPlayerActivity.activity,Utils.getScreenWidth(UnityPlayerActivity.activity)),60)
                .build();

        // If create returns null, nothing is loaded and the field stays null, so a later show call
        // only toasts "No init bannerAd".
        mValretixBannerAd = ValretixBannerAd.create(UnityPlayerActivity.activity, adSlot);
        if (mValretixBannerAd != null) {
            //2：加载Banner广告，加载成功后展示
            mValretixBannerAd.loadAd(new ValretixBannerAd.AdLoadListener() {
                @Override
                public void onAdLoaded(String blockId) {
                    showToast("LoadSuccessful [blockId= " + blockId + "]");
                    BannerActivity.show();

                }

                @Override
                public void onAdLoadFailed(String blockId, int code, String msg) {
                    showToast("onAdError " + "[blockId=" + blockId + " ,errorCode=" + code + ", msg=" + msg + "]");

                }

            });


        }


    }



    /**
     * The banner and reward video callbacks report every event through this method.
     */
    public static void showToast(final String message) {
        // Shows the message as a Toast, on the UI thread.
        RunUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(UnityPlayerActivity.activity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }


}
