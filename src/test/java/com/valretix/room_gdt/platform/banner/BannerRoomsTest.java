/*
 * Runs the three GDT banner rooms named in KEYS through the base banner API. Each room comes from
 * ChannelFactory and is initialised with a BlockConfig and a callback, then loaded and shown in a
 * container. The callback logs every lifecycle status as a string and each click as click, so
 * tests compare the exact event sequence per room. The key is passed as the assertion message, so
 * a failure names the room.
 */
package com.valretix.room_gdt.platform.banner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.valretix.core.bean.BlockConfig;
import com.valretix.platform.banner.BaseBannerPlatform;
import com.valretix.plugins.factory.ChannelFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The GDT banner rooms, made by the channel factory and driven as the core drives them. */
@RunWith(RobolectricTestRunner.class)
public class BannerRoomsTest {
    private static final String[] KEYS = {"GDT", "GDT_V2", "GDT_New"};
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private FrameLayout container;

    private final BaseBannerPlatform.Callback callback = new BaseBannerPlatform.Callback() {
        public void onLifeCycleChanged(int status, String msg) {
            events.add(String.valueOf(status));
        }

        public void onClick() {
            events.add("click");
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    private BaseBannerPlatform room(String key, String appKey, String blockId, long interval) {
        BaseBannerPlatform room = ChannelFactory.create("Banner", key);
        // BlockConfig takes, in this order, the type, room key, app key, block id, refresh
        // interval in ms and a flag.
        room.init("our", new BlockConfig("Banner", key, appKey, blockId, interval, false), callback);
        return room;
    }

    @Test
    public void eachRoomLoadsShowsReportsClickAndIsDestroyedOnce() {
        for (String key : KEYS) {
            events.clear();
            BaseBannerPlatform room = room(key, "app", "block", 30000);
            // Load reports 10 at once, 11 after the looper runs and 13 once shown. The click is
            // forwarded, and the second onDestroy must not report 16 again.
            room.load(activity);
            assertEquals(Arrays.asList("10"), events);
            looper.idle();
            room.show(container, activity);
            looper.idle();
            assertEquals(1, container.getChildCount());
            container.getChildAt(0).performClick();
            room.onDestroy();
            room.onDestroy();
            assertEquals(key, Arrays.asList("10", "11", "13", "click", "16"), events);
        }
    }

    @Test
    public void loadingAgainDropsTheEarlierView() {
        for (String key : KEYS) {
            events.clear();
            BaseBannerPlatform room = room(key, "app", "block", 30000);
            room.load(activity);
            // A second load before the looper runs gives 10 twice but only one 11, so the earlier
            // request's result is dropped.
            room.load(activity);
            looper.idle();
            assertEquals(key, Arrays.asList("10", "10", "11"), events);
        }
    }

    @Test
    public void missingKeysGive12AndShowBeforeLoadGives14() {
        for (String key : KEYS) {
            // An empty app key and a null block id each give 12 on load; show without a load gives
            // 14 and adds no view.
            room(key, "", "block", 30000).load(activity);
            room(key, "app", null, 30000).load(activity);
            room(key, "app", "block", 30000).show(container, activity);
        }
        assertEquals(Arrays.asList("12", "12", "14", "12", "12", "14", "12", "12", "14"), events);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void gdtBannerRefreshIsInSecondsClampedTo5To120() {
        // getRealInterval turns ms into whole seconds and clamps them to 5 through 120: 3000 gives
        // 3, raised to 5; 30500 truncates to 30; 200000 gives 200, cut to 120.
        assertEquals(5, ((GDTBanner) room("GDT", "app", "block", 3000)).getRealInterval());
        assertEquals(30, ((GDTBanner) room("GDT", "app", "block", 30500)).getRealInterval());
        assertEquals(120, ((GDTBanner) room("GDT", "app", "block", 200000)).getRealInterval());
    }

    @Test
    public void unifiedBannersCountOnlyTheFirstReceiveOfALoad() {
        for (String key : new String[]{"GDT_V2", "GDT_New"}) {
            events.clear();
            BaseBannerPlatform room = room(key, "app", "block", 30000);
            room.load(activity);
            looper.idle();
            room.show(container, activity);
            looper.idle();
            ((UnifiedBannerView) container.getChildAt(0)).loadAD();
            looper.idle();
            assertEquals(key, Arrays.asList("10", "11", "13"), events);
            assertEquals(13, room.getStatus());
        }
    }
}
