/*
 * Routes ad requests from native code onto a Handler bound to the thread that called adsInit, and
 * runs the matching ad action there. sendAds stores the requested type and argument in static
 * fields. It then sends a message whose what is the type's ordinal, and JniAdsHandler maps that
 * back to an ADS_TYPE and calls the matching open method. adsInit must run before sendAds or any
 * oppen method, since it sets context and handler and creates the interstitial and reward video
 * instances. Six seconds after adsInit the banner loop starts and reloads the banner every 50000
 * ms, while each plaque call restarts its own repeating timer.
 */
package ad.sdk.manage;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.AW.FillBlock.UnityPlayerActivity;

import java.lang.ref.WeakReference;

public class AdsManager  {


    /**
     * Declaration order fixes each ordinal, which sendAds and handleMessage use as the message
     * code, so ADS_PLAQUE is 2; reordering changes what every native index means.
     */
    public enum ADS_TYPE {
        ADS_OPEN_BANNER,
        ADS_CLOSE_BANNER,
        ADS_PLAQUE,
        ADS_VIDEO,
        ADS_FIVESTAR,
        ADS_NATIVE,
    ADS_CLOSE_NATIVE,
    }
    public static final int MSG_TYPE_ADS = 0;
    public static Context context;
    public static Handler handler = null;
    /**
     * Set by sendAds from its index and arg on each call, overwriting the previous request.
     */
    public static ADS_TYPE AdsType = ADS_TYPE.ADS_OPEN_BANNER;
    public static int AdsIndex = -1;
    /**
     * These are implemented in native code; calling one before its library is loaded throws
     * UnsatisfiedLinkError.
     */
    public static native void doAdsCallback(int iAdsType, int iErr, boolean ret);
    public static native void setAdsSwitch(int iType, int iIndex, boolean ret);
    public static native void setNativeAdsPos(int Postype, int index);
    public static native void setCPSwitchValue(String a);
    public static void oppenCLOSE_BANNER() {
    }
    /**
     * Counts plaque calls and starts at 1, so the first call shows nothing and an interstitial
     * appears on every second call, when the count is even (2, 4, ...).
     */
    public static int showVedio = 1;
    /**
     * Holds the activity only weakly; handleMessage uses the static context for the store intent
     * instead.
     */
    public static class JniAdsHandler extends Handler {
        WeakReference<UnityPlayerActivity> mActivity;
        JniAdsHandler(UnityPlayerActivity activity) {
            mActivity = new WeakReference<UnityPlayerActivity>(activity);
        }
        /**
         * A what outside 0..6 throws ArrayIndexOutOfBoundsException at the switch, on the
         * handler's thread.
         */
        @Override
        public void handleMessage(Message msg)  {
            // Dispatches on msg.what, the ADS_TYPE ordinal that sendAds put in this message.
            switch(ADS_TYPE.values()[msg.what]){
                case ADS_OPEN_BANNER:
                  oppenBanner();
                  break;
                case ADS_CLOSE_BANNER:
                    oppenCLOSE_BANNER();
                    break;
                case ADS_PLAQUE:
                    oppenADS_PLAQUE();
                    break;
                case ADS_VIDEO:
                    oppenADS_VIDEO();
                    break;
                case ADS_NATIVE:
                    oppenADS_NATIVE();
                    break;
                case ADS_CLOSE_NATIVE:
                    oppenADS_CLOSE_NATIVE();
                    break;
                case ADS_FIVESTAR:
                    // 打开应用市场的评分页面
                    Intent goToMarket = new Intent();
                    goToMarket.setAction(Intent.ACTION_VIEW);
                    goToMarket.setData(Uri.parse("market://details?id=com.td.jehb.nearme.gamecenter"));
                    // If no app handles market: URIs, startActivity throws, and the exception is
                    // logged instead of escaping handleMessage.
                    try {
                        context.startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        Log.e("ADS_FIVESTAR", "No app store to open", e);
                    }

                    break;
            }
        }
    }
    /**
     * UnityPlayerActivity.activity must already be set, and the handler binds to the calling
     * thread's looper, so that thread must have one.
     */
    public static void adsInit(){
        context = UnityPlayerActivity.activity;
        handler = new JniAdsHandler((UnityPlayerActivity) context);
        InterstitialActivity.init();
        rewardActivty.init();
        // The first banner is delayed 6000 ms and posted on the main looper; later runs come from
        // oppenBanner's own rescheduling on handler.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable(){
            public void run() {
                oppenBanner();
            }
        }, 6000);

    }

    public static void playAds(){
    }

    public static void oppenADS_NATIVE() {
    }
    public static void oppenADS_NATIVEBig() {


    }
    public static void oppenADS_NATIVEsmall() {

    }



    public static void oppenADS_CLOSE_NATIVE() {
    }

    public static boolean isShowBanner = true;
    // The pending runs of the banner and plaque loops, replaced on each call so only one of each runs.
    static Runnable bannerLoop;
    static Runnable plaqueLoop;
    public static boolean isShowVideo = false;
    /**
     * Each call builds and loads a fresh banner through loadAndShow and then reschedules itself
     * 50000 ms later on handler; calling it before adsInit sets handler throws
     * NullPointerException.
     */
    public static void oppenBanner() {
            BannerActivity.loadAndShow();
        Log.e("oppenBanner","1");
        // 定时重新加载并展示Banner
        handler.removeCallbacks(bannerLoop);
        handler.postDelayed(bannerLoop = new Runnable(){
            public void run() {
                oppenBanner();
            }
        }, 50000);




    }

    public static void oppenADS_PLAQUE() {

        Log.e("oppenADS_PLAQUE","1");

            // 每隔一次调用才展示插屏广告
            if (showVedio%2 ==0){
                InterstitialActivity.showInterstitialActivity();

            }
            showVedio ++ ;

        // Repeats forever at UnityPlayerActivity.showChapS ms; a call from sendAds restarts the wait.
        handler.removeCallbacks(plaqueLoop);
        handler.postDelayed(plaqueLoop = new Runnable(){
            public void run() {
                oppenADS_PLAQUE();
            }
        }, UnityPlayerActivity.showChapS);

    }

    public static void oppenADS_VIDEO() {

        Log.e("oppenADS_VIDEO","1");

    }

    /**
     * Shows the reward video, or recreates it when not ready; handleMessage has no case that
     * reaches this method.
     */
    public static void oppenADS_Full_VIDEO() {

        Log.e("oppenADS_VIDEO","1");

        rewardActivty.showRewardVideo();

    }

    /**
     * index must be a valid ADS_TYPE ordinal, or values()[index] throws before any message is
     * sent.
     */
    public static void sendAds(int index, int arg) {
        Message msg = new Message();
        msg.what = index;
        AdsType = ADS_TYPE.values()[index];
        AdsIndex = arg;
        // AdsType keeps only the last type set; handleMessage acts on each message's own what.
        handler.sendMessage(msg);
    }
}
