/*
 * Plays the app's start end to end on one main looper whose simulated clock the test advances. The
 * splash, built from the launcher intent, starts the game through an intent, and that intent is
 * then built as its own activity. The later ad calls act on that game through
 * UnityPlayerActivity.activity, which the game's onCreate sets.
 */
package ad.sdk.manage;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.AW.FillBlock.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

/**
 * The start: Robolectric is the host. Launches the app as the launcher does, runs it through the
 * splash ad, the game and its first banner, then makes a few of the game's ad requests.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() {
        // Sends Robolectric log output, the ad logs included, to the console so the run can be
        // read.
        ShadowLog.stream = System.out;
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Four seconds lets the splash finish and record the game intent that is read next.
        looper.idleFor(Duration.ofSeconds(4));

        Intent game = shadowOf(splash).getNextStartedActivity();
        System.out.println("== Host starts " + game.getComponent().getClassName());
        Robolectric.buildActivity(UnityPlayerActivity.class, game).setup();
        // Six seconds of simulated time reaches the first banner.
        looper.idleFor(Duration.ofSeconds(6));

        System.out.println("== Game: sendAds(ADS_PLAQUE) twice, sendAds(ADS_FIVESTAR), oppenADS_Full_VIDEO()");
        AdsManager.sendAds(AdsManager.ADS_TYPE.ADS_PLAQUE.ordinal(), 0);
        AdsManager.sendAds(AdsManager.ADS_TYPE.ADS_PLAQUE.ordinal(), 0);
        AdsManager.sendAds(AdsManager.ADS_TYPE.ADS_FIVESTAR.ordinal(), 0);
        AdsManager.oppenADS_Full_VIDEO();
        looper.idle();
        // The rating request leaves a market view intent on the game activity, and its data string
        // is printed here.
        System.out.println("== Host opens " + shadowOf(UnityPlayerActivity.activity).getNextStartedActivity().getDataString());
    }
}
