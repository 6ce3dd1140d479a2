/*
 * Launches the splash screen from the app's launcher intent and checks where it goes next: to the
 * game once its ad ends, at once when no ad fills, and nowhere on back or home.
 */
package ad.sdk.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.AW.FillBlock.UnityPlayerActivity;
import com.akls.dswlp.R;
import com.qq.e.comm.util.AdError;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * noFill is static and would otherwise leave every later test's splash with no ad.
     */
    @After
    public void fillAgain() {
        AdError.noFill = false;
    }

    /**
     * Idling once runs the steps posted so far, such as the ad load, but not work delayed into the
     * future.
     */
    private SplashActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void assertOpensGame(SplashActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /**
     * The ad fills the container with one view, and the game is not started until the ad ends 3 s
     * of simulated time later.
     */
    @Test
    public void splashAdShowsThenOpensGameOnDismiss() {
        SplashActivity activity = launch();
        ViewGroup container = activity.findViewById(R.id.container);
        assertEquals(1, container.getChildCount());
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertOpensGame(activity);
    }

    @Test
    public void noSplashAdOpensGame() {
        // With no fill, the game must already be started when launch returns.
        AdError.noFill = true;
        assertOpensGame(launch());
    }

    @Test
    public void backAndHomeAreHeld() {
        SplashActivity activity = launch();
        // onKeyDown must return true for both keys, consuming them, and start nothing.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
