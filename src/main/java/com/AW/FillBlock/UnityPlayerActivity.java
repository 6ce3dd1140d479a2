package com.AW.FillBlock;

import android.app.Activity;
import android.os.Bundle;

import ad.sdk.manage.AdsManager;

/**
 * The game's activity. The Unity engine is not part of this build: here the activity only starts
 * the ads, as the game does when it opens.
 */
public class UnityPlayerActivity extends Activity {

    public static UnityPlayerActivity activity;
    /**
     * Interval, in ms, at which AdsManager.oppenADS_PLAQUE repeats itself.
     */
    public static int showChapS = 30000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each onCreate overwrites this, so it holds the most recently created activity. It is set
        // before the ads start.
        activity = this;
        AdsManager.adsInit();
    }
}
