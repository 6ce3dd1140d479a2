/*
 * Launch screen that starts the ad SDK, shows a splash ad in the layout's container, then opens
 * UnityPlayerActivity and finishes itself. onCreate calls fetchSplashAd, and on a successful SDK
 * start it creates the splash ad with this activity as its listener. The dismissed and failure
 * callbacks call next, and so does an SDK start error. The static activity field is set before
 * fetchSplashAd because next and the start callback reach the activity through it.
 */
package ad.sdk.manage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Toast;

import com.AW.FillBlock.UnityPlayerActivity;
import com.akls.dswlp.R;
import com.valretix.IValretixAdsListener;
import com.valretix.ValretixAds;
import com.valretix.ValretixAdsError;
import com.valretix.ValretixSplashAd;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends Activity implements IValretixAdsListener {

    /**
     * Log tag made from the shared prefix plus this class's simple name.
     */
    private static final String TAG = Constants.TAG + SplashActivity.class.getSimpleName();

    private static final int REQUEST_PERMISSIONS_CODE = 100;


    private List<String> mNeedRequestPMSList = new ArrayList<>();

    public static SplashActivity activity;

    private ValretixSplashAd mValretixSplashAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        //load sdk
        activity = this;
        fetchSplashAd();
    }

    /**
     * 屏蔽返回键和home键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Finishing after the start keeps the splash screen off the back stack, so Back from the game
     * does not return here.
     */
    private void next() {
        Intent intent = new Intent(activity, UnityPlayerActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onAdsReady(String blockId) {
        Log.d(TAG, "onAdsReady");
    }

    @Override
    public void onAdsPresent(String blockId) {
        Log.d(TAG, "onAdsPresent");
    }

    @Override
    public void onAdsClick(String blockId) {
        Log.d(TAG, "onAdsPresent");
        Toast.makeText(this,"开屏广告被点击",Toast.LENGTH_LONG).show();
    }

    @Override
    public void onAdsDismissed(String blockId, ValretixAds.FinishState finishState) {
        Log.d(TAG, "onAdsDismissed: " + finishState);
        next();
    }

    @Override
    public void onAdsFailure(String blockId, ValretixAdsError error, String errorMsg) {
        Log.d(TAG, "onAdsFailure: " + error + "   " + errorMsg);
        // Skips next when the activity is already finishing, e.g. after next has run, so the game
        // is not started a second time.
        if (!isFinishing()) {
            next();
        }
    }

    private void fetchSplashAd() {
        //sdk初始化
        ValretixAds.init(getContext(), Constants.APP_KEY, new ValretixAds.InitCallback() {
            @Override
            public void onSuccess() {
                //sdk初始化成功，创建MobgiSplashAd实例
                ViewGroup container = activity.findViewById(R.id.container);
                // The splash ad is only created after SDK init succeeds; on init error the game
                // opens without it.
                mValretixSplashAd = new ValretixSplashAd(SplashActivity.this, container, Constants.POS_ID_SPLASH, SplashActivity.this);
            }

            @Override
            public void onError(Throwable throwable) {
                next();
            }
        });
    }

    /**
     * Returns this activity as the Context for ValretixAds.init.
     */
    private Context getContext() {
        return this;
    }

}
