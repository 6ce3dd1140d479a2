/*
 * Drives the ad manager through the game activity under Robolectric, on the main looper's
 * simulated clock. Before each test, startGame resets the shared statics and builds the activity,
 * whose onCreate runs the manager's init; that makes the interstitial and rewarded ads and
 * schedules the banner. Tests then advance time or call the manager's entry points, and check
 * static ad fields, logs, toasts and started intents. Timed checks count from the start time
 * recorded before the activity was built.
 */
package ad.sdk.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.AW.FillBlock.UnityPlayerActivity;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.valretix.ValretixBannerAd;
import com.valretix.ValretixInterstitialAd;
import com.valretix.ValretixVideoAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {
    /**
     * Posted work, the ad timers included, runs only when a test idles this looper, so simulated
     * time moves exactly as far as each test asks.
     */
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());
    private UnityPlayerActivity game;
    private long started;

    @Before
    public void startGame() {
        // These statics outlive a test, so resetting them keeps a banner or counter value from an
        // earlier test from passing a check here.
        AdsManager.showVedio = 1;
        BannerActivity.mValretixBannerAd = null;
        BannerActivity.mBannerContainerLayout = null;
        started = SystemClock.uptimeMillis();
        game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        looper.idle();
    }

    @Test
    public void gameStartMakesAdsThenShowsBannerAfter6sAndEvery50s() {
        assertTrue(InterstitialActivity.mValretixInterstitialAd.isReady(Constants.POS_ID_INTERSTITIAL));
        assertTrue(rewardActivty.mValretixVideoAd.isReady(Constants.POS_ID_REWARD_VIDEO));

        // Idles up to 5999 ms after start, so setup time is counted: if setup used 120 ms, this
        // advances 5879 ms and leaves the banner one millisecond short of its 6000 ms slot.
        looper.idleFor(Duration.ofMillis(started + 5999 - SystemClock.uptimeMillis()));
        assertEquals(null, BannerActivity.mValretixBannerAd);
        looper.idleFor(Duration.ofMillis(1));
        ValretixBannerAd first = BannerActivity.mValretixBannerAd;
        assertNotNull(first);

        // The next banner comes 50 s later and must be a new instance, not the first one reused.
        looper.idleFor(Duration.ofSeconds(50));
        assertNotSame(first, BannerActivity.mValretixBannerAd);
    }

    @Test
    public void bannerShowsAtBottomCentreOfGameWithToast() {
        looper.idleFor(Duration.ofSeconds(6));
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) BannerActivity.mBannerContainerLayout.getLayoutParams();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);
        assertSame(game.findViewById(android.R.id.content), BannerActivity.mBannerContainerLayout.getParent());
        assertTrue(BannerActivity.mBannerContainerLayout.getChildAt(0) instanceof UnifiedBannerView);
        assertEquals("onAdDisplayed [blockId = " + Constants.POS_ID_BANNER + "]", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachRequestActsOnItsOwnType() {
        // The rating request must open the market view and leave the counter alone; the plaque
        // request must only raise showVedio from 1 to 2.
        AdsManager.sendAds(AdsManager.ADS_TYPE.ADS_FIVESTAR.ordinal(), 0);
        AdsManager.sendAds(AdsManager.ADS_TYPE.ADS_PLAQUE.ordinal(), 0);
        looper.idle();

        Intent market = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.td.jehb.nearme.gamecenter", market.getDataString());
        assertEquals(2, AdsManager.showVedio);
    }

    @Test
    public void repeatedRequestsKeepOneBannerAndOnePlaqueLoop() {
        // Extra requests must reuse the running banner timer and plaque loop rather than add new
        // ones; otherwise the log counts by 56 s would grow.
        AdsManager.sendAds(AdsManager.ADS_TYPE.ADS_OPEN_BANNER.ordinal(), 0);
        AdsManager.sendAds(AdsManager.ADS_TYPE.ADS_PLAQUE.ordinal(), 0);
        AdsManager.sendAds(AdsManager.ADS_TYPE.ADS_PLAQUE.ordinal(), 0);
        looper.idleFor(Duration.ofMillis(started + 56000 - SystemClock.uptimeMillis()));
        // Banner at the request, 6 s and 56 s; plaque twice at the request, then once at 30 s.
        assertEquals(3, ShadowLog.getLogsForTag("oppenBanner").size());
        assertEquals(3, ShadowLog.getLogsForTag("oppenADS_PLAQUE").size());
    }

    @Test
    public void ratingWithoutMarketAppDoesNotCrash() {
        // With activity checking on, starting an intent that no installed activity handles throws,
        // so the request must catch that and start nothing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        AdsManager.sendAds(AdsManager.ADS_TYPE.ADS_FIVESTAR.ordinal(), 0);
        looper.idle();
        assertEquals(null, shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void plaqueShowsInterstitialEveryOtherCallAndRepeats() {
        // The first direct call raises the counter to 2 without showing the interstitial. Its
        // repeat after showChapS (30000 ms) raises the counter to 3 and shows the interstitial,
        // which is then no longer ready.
        AdsManager.oppenADS_PLAQUE();
        assertTrue(InterstitialActivity.mValretixInterstitialAd.isReady(Constants.POS_ID_INTERSTITIAL));

        looper.idleFor(Duration.ofMillis(UnityPlayerActivity.showChapS));
        assertEquals(3, AdsManager.showVedio);
        assertFalse(InterstitialActivity.mValretixInterstitialAd.isReady(Constants.POS_ID_INTERSTITIAL));
    }

    @Test
    public void plaqueNotReadyMakesNewInterstitial() {
        // A fresh init has not been idled, so the interstitial is still loading, and a show call
        // must replace it with a new instance.
        InterstitialActivity.init();
        ValretixInterstitialAd loading = InterstitialActivity.mValretixInterstitialAd;
        InterstitialActivity.showInterstitialActivity();
        assertNotSame(loading, InterstitialActivity.mValretixInterstitialAd);
    }

    @Test
    public void rewardedVideoGivesRewardAndReloads() {
        ValretixVideoAd shown = rewardActivty.mValretixVideoAd;
        // Shows the ready video. Its dismissal gives the reward toast, and a replacement instance
        // is made and loaded by the time the looper idles.
        AdsManager.oppenADS_Full_VIDEO();
        looper.idle();
        assertTrue(ShadowToast.showedToast("onAdDismissed, give reward!"));
        assertNotSame(shown, rewardActivty.mValretixVideoAd);
        assertTrue(rewardActivty.mValretixVideoAd.isReady(Constants.POS_ID_REWARD_VIDEO));
    }

    @Test
    public void rewardedVideoNotReadyMakesNewInstance() {
        // As with the interstitial, a still-loading video is not shown and is replaced by a new
        // instance.
        rewardActivty.init();
        ValretixVideoAd loading = rewardActivty.mValretixVideoAd;
        AdsManager.oppenADS_Full_VIDEO();
        looper.idle();
        assertFalse(ShadowToast.showedToast("onAdDisplayed"));
        assertNotSame(loading, rewardActivty.mValretixVideoAd);
    }
}
