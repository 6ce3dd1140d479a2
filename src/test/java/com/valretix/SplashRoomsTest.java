/*
 * Tests the GDT and Domob splash rooms through the base splash API. A room from ChannelFactory is
 * given the test container, preloaded with an activity and the app, third and our values, then
 * shown. Each listener callback is logged as a string in events, so a test checks the exact
 * callback order together with the room's status code. The ready callback reaches the listener
 * only after a main-looper step, and each SDK's static noFill flag forces the no-ad path.
 */
package com.valretix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.valretix.adutil.network.ReportHelper;
import com.valretix.listener.SplashAdListener;
import com.valretix.platform.splash.BaseSplashPlatform;
import com.valretix.plugins.factory.ChannelFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The GDT and Domob splash rooms, made by the channel factory and driven as the core drives them. */
@RunWith(RobolectricTestRunner.class)
public class SplashRoomsTest {
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private FrameLayout container;
    private BaseSplashPlatform room;

    /**
     * Ready is logged with the room's status at that moment, so tests see the status in force
     * during the callback, which is 2 in every case shown.
     */
    private final SplashAdListener listener = new SplashAdListener() {
        public void onAdsReady(String blockId) {
            events.add("ready " + room.getStatusCode(blockId));
        }

        public void onAdsPresent(String blockId) {
            events.add("present");
        }

        public void onAdsClick(String blockId) {
            events.add("click");
        }

        public void onTick(long millisUntilFinished) {
            events.add("tick");
        }

        public void onAdsDismissed(String blockId, int finishState) {
            events.add("dismissed " + finishState);
        }

        public void onAdsFailure(String blockId, int errorCode, String errorMsg) {
            events.add("failure " + errorCode);
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    /**
     * Both SDKs keep noFill in statics that outlive a test, so each is switched back.
     */
    @After
    public void fillAgain() {
        com.qq.e.comm.util.AdError.noFill = false;
        com.dm.sdk.common.util.AdError.noFill = false;
    }

    /**
     * The room field is replaced on each call, so the listener's status lookup reads the room made
     * last.
     */
    private BaseSplashPlatform room(String key) {
        room = ChannelFactory.create("Splash", key);
        room.mAdContainer = container;
        return room;
    }

    private void preloadAndShow(String key) {
        room(key).preload(activity, "app", "", "third", "our", listener);
        looper.idle();
        room.show(container, "app", "our");
        looper.idle();
    }

    @Test
    public void gdtSplashIsReadyAfterUiStepThenShowsTicksAndDismisses() {
        // Right after preload the status is 1 and nothing has been called back; the ready call
        // waits for the main looper.
        room("GDT").preload(activity, "app", "", "third", "our", listener);
        assertEquals(1, room.getStatusCode("our"));
        assertEquals(Arrays.asList(), events);
        looper.idle();
        assertEquals(Arrays.asList("ready 2"), events);

        room.show(container, "app", "our");
        looper.idle();
        assertEquals(1, container.getChildCount());
        container.getChildAt(0).performClick();
        // In 3 s of simulated time GDT ticks twice more after the first tick at present, with the
        // click landing before them, and then dismisses with finish state 0.
        looper.idleFor(Duration.ofSeconds(3));
        assertEquals(Arrays.asList("ready 2", "present", "tick", "click", "tick", "tick", "dismissed 0"), events);
    }

    /** Preloads Domob off the main thread, so that its UI-thread step waits for the main looper. */
    private void preloadDomobOnWorker() throws InterruptedException {
        room("Domob");
        Thread worker = new Thread(new Runnable() {
            public void run() {
                room.preload(activity, "app", "", "third", "our", listener);
            }
        });
        worker.start();
        // join waits only for preload to return. The step it posted stays queued, so the status
        // reads 1 until the test idles.
        worker.join();
    }

    @Test
    public void domobSplashIsReadyAfterUiStepThenShowsAndDismisses() throws InterruptedException {
        preloadDomobOnWorker();
        assertEquals(1, room.getStatusCode("our"));
        assertEquals(Arrays.asList(), events);
        looper.idle();
        assertEquals(Arrays.asList("ready 2"), events);

        room.show(container, "app", "our");
        looper.idle();
        container.getChildAt(0).performClick();
        // Domob sends no ticks, and after dismissal its status is 3.
        looper.idleFor(Duration.ofSeconds(3));
        assertEquals(Arrays.asList("ready 2", "present", "click", "dismissed 0"), events);
        assertEquals(3, room.getStatusCode("our"));
    }

    @Test
    public void illegalParamsFailWith10002() {
        // Each row leaves one of the app, third and our values empty.
        String[][] gdtAndDomob = {{"", "third", "our"}, {"app", "", "our"}, {"app", "third", ""}};
        for (String key : new String[]{"GDT", "Domob"}) {
            for (String[] params : gdtAndDomob) {
                room(key).preload(activity, params[0], "", params[1], params[2], listener);
                assertEquals(4, room.getStatusCode("our"));
            }
            room(key).preload(null, "app", "", "third", "our", listener);
            assertEquals(4, room.getStatusCode("our"));
        }
        room("GDT").mAdContainer = null;
        room.preload(activity, "app", "", "third", "our", listener);
        looper.idle();
        // Nine failures: four per room, from three rows and a null activity, each leaving status
        // 4, plus the GDT room with a null container.
        assertEquals(9, events.size());
        assertTrue(events.stream().allMatch("failure 10002"::equals));
    }

    @Test
    public void showBeforeReadyIsDismissedWith2() throws InterruptedException {
        // With no container, GDT fails with 10002 and its show is dismissed with state 2. The
        // Domob preload is not yet ready because the looper has not been idled, so its show is
        // dismissed with 2 at once and leaves status 4.
        room("GDT").mAdContainer = null;
        room.preload(activity, "app", "", "third", "our", listener);
        room.show(container, "app", "our");
        looper.idle();
        preloadDomobOnWorker();
        room.show(container, "app", "our");
        assertEquals(4, room.getStatusCode("our"));
        assertEquals(Arrays.asList("failure 10002", "dismissed 2", "dismissed 2"), events);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void noAdFailsWithGdt10001AndDomobsOwnCode() {
        // Without fill, both rooms still report ready and then fail on show: GDT with 10001, Domob
        // with its SDK's NO_FILL code, each leaving status 4.
        com.qq.e.comm.util.AdError.noFill = true;
        com.dm.sdk.common.util.AdError.noFill = true;
        preloadAndShow("GDT");
        assertEquals(4, room.getStatusCode("our"));
        preloadAndShow("Domob");
        assertEquals(4, room.getStatusCode("our"));
        assertEquals(Arrays.asList("ready 2", "failure 10001",
                "ready 2", "failure " + com.dm.sdk.common.util.AdError.NO_FILL), events);
    }

    @Test
    public void gdtSkipViewShowsWithAdAndPriceLevelJoinsDspId() {
        // The skip view starts GONE. After setSkipView and a looper step it must be INVISIBLE, and
        // VISIBLE once the ad shows.
        View skip = new View(activity);
        skip.setVisibility(View.GONE);
        room("GDT").setSkipView(skip);
        // Price level 3 must appear joined to the platform name, as dsp=GDT3, in each report line
        // logged under ReportHelper.TAG.
        room.platformPriceLevel = 3;
        looper.idle();
        assertEquals(View.INVISIBLE, skip.getVisibility());

        room.preload(activity, "app", "", "third", "our", listener);
        looper.idle();
        room.show(container, "app", "our");
        looper.idle();
        assertEquals(View.VISIBLE, skip.getVisibility());
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(ReportHelper.TAG)) {
            assertTrue(item.msg, item.msg.contains(" dsp=GDT3 "));
        }
    }
}
