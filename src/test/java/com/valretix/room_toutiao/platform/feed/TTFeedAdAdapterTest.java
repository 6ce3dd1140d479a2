/*
 * Tests the Toutiao feed adapter through the core feed API. Each preload makes a fresh adapter
 * from ChannelFactory and initialises it with a BlockConfig. It then preloads an AdRequest
 * carrying the params object and idles the looper, so load results arrive before the test checks
 * them. Loaded ads are kept in order in loaded, so the interaction listener can log each ad by its
 * index, and every callback becomes a string in events. The static TTAdNative.noFill flag selects
 * the no-fill path and is reset after each test.
 */
package com.valretix.room_toutiao.platform.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.valretix.ads.api.FeedAdInteractionListener;
import com.valretix.ads.api.FeedAdLoadListener;
import com.valretix.ads.api.FeedAdParams;
import com.valretix.ads.api.ValretixFeedAd;
import com.valretix.core.bean.AdRequest;
import com.valretix.core.bean.BlockConfig;
import com.valretix.platform.feed.FeedAdLayout;
import com.valretix.plugins.factory.ChannelFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The Toutiao feed room, made by the channel factory and driven as the core drives it. */
@RunWith(RobolectricTestRunner.class)
public class TTFeedAdAdapterTest {
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());
    private final List<String> events = new ArrayList<>();
    private final List<ValretixFeedAd> loaded = new ArrayList<>();
    private Activity activity;
    private TTFeedAdAdapter adapter;

    private final FeedAdLoadListener loadListener = new FeedAdLoadListener() {
        public void onAdLoaded(List<ValretixFeedAd> feedAds) {
            // Logs the adapter's status at load time, which is 3 in every successful load here; it
            // is not the ad count.
            events.add("loaded " + adapter.getStatusCode());
            loaded.addAll(feedAds);
        }

        public void onAdError(int code, String msg) {
            events.add("error " + code);
        }
    };

    private final FeedAdInteractionListener interactionListener = new FeedAdInteractionListener() {
        public void onAdClicked(ValretixFeedAd feedAd) {
            events.add("click " + loaded.indexOf(feedAd));
        }

        public void onAdShow(ValretixFeedAd feedAd) {
            events.add("show " + loaded.indexOf(feedAd));
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
    }

    @After
    public void fillAgain() {
        TTAdNative.noFill = false;
    }

    private void preload(String appKey, Object params) {
        adapter = ChannelFactory.create("Feed", "Toutiao");
        adapter.init(new BlockConfig("Feed", "Toutiao", appKey, "block", 0, false));
        adapter.preload(activity, new AdRequest("our", params), loadListener);
        looper.idle();
    }

    @Test
    public void loadsAtMostThreeAdsAndRegistersTheirViews() {
        // Five ads are requested but three arrive.
        preload("app", new FeedAdParams(5, 300, 200));
        assertEquals(Arrays.asList("loaded 3"), events);
        assertEquals(3, loaded.size());

        FrameLayout adContainer = new FrameLayout(activity);
        FrameLayout media = new FrameLayout(activity);
        View click = new View(activity);
        View creative = new View(activity);
        // Registering ad 1 reports one show after the looper runs, and the click view and the
        // creative view both report clicks for it.
        loaded.get(1).registerView(adContainer, media, Collections.singletonList(click),
                Collections.singletonList(creative), interactionListener);
        looper.idle();
        click.performClick();
        creative.performClick();
        assertEquals(Arrays.asList("loaded 3", "show 1", "click 1", "click 1"), events);
        // Registration puts a FeedAdLayout as the first child of the media view, and that layout
        // holds one child.
        FeedAdLayout layout = (FeedAdLayout) media.getChildAt(0);
        assertEquals(1, layout.getChildCount());

        // Registering again with no click views reuses that layout rather than adding another.
        loaded.get(1).registerView(adContainer, media, null, null, interactionListener);
        assertSame(layout, media.getChildAt(0));
        assertNull(loaded.get(1).getImageUrl());
    }

    @Test
    public void eachRegisteredAdKeepsItsOwnListener() {
        preload("app", new FeedAdParams(2, 300, 200));
        View click = new View(activity);
        loaded.get(0).registerView(new FrameLayout(activity), new FrameLayout(activity),
                Collections.singletonList(click), null, interactionListener);
        // Ad 1 gets its own listener. Both shows are logged, each by its own listener, and the
        // click on ad 0's view reaches only the first listener.
        loaded.get(1).registerView(new FrameLayout(activity), new FrameLayout(activity), null, null,
                new FeedAdInteractionListener() {
                    public void onAdClicked(ValretixFeedAd feedAd) {
                        events.add("other click");
                    }

                    public void onAdShow(ValretixFeedAd feedAd) {
                        events.add("other show");
                    }
                });
        looper.idle();
        click.performClick();
        assertEquals(Arrays.asList("loaded 3", "show 0", "other show", "click 0"), events);
    }

    @Test
    public void releaseDropsTheAdsLayoutAndWrapper() {
        preload("app", new FeedAdParams(1, 300, 200));
        FrameLayout media = new FrameLayout(activity);
        ValretixFeedAd feedAd = loaded.get(0);
        feedAd.registerView(media, media, null, null, interactionListener);
        View layout = media.getChildAt(0);
        // After release, registering into the same view puts a new layout there, and only one show
        // is logged for the two registrations.
        feedAd.release();
        feedAd.registerView(media, media, null, null, interactionListener);
        looper.idle();
        assertNotSame(layout, media.getChildAt(0));
        assertEquals(Arrays.asList("loaded 3", "show 0"), events);
    }

    @Test
    public void failuresGiveTheirCodesAndStatus4() {
        // Null params and params that are not FeedAdParams give 4001, an empty app key gives 4002,
        // and a count of -2 and no fill each give 1001. Only the last adapter's status, 4, is
        // checked.
        preload("app", null);
        preload("app", "not feed params");
        preload("", new FeedAdParams(1, 300, 200));
        preload("app", new FeedAdParams(-2, 300, 200));
        TTAdNative.noFill = true;
        preload("app", new FeedAdParams(1, 300, 200));
        assertEquals(Arrays.asList("error 4001", "error 4001", "error 4002", "error 1001", "error 1001"), events);
        assertEquals(4, adapter.getStatusCode());
    }

    /**
     * Wraps an SDK feed ad built with the given button text and interaction type, and returns the
     * wrapper's action text.
     */
    private static String actionText(String buttonText, int interactionType) {
        return new TTFeedAd(null, new com.bytedance.sdk.openadsdk.TTFeedAd(null, "title", buttonText,
                interactionType)).getActionText();
    }

    @Test
    public void actionTextIsButtonTextElseByInteractionType() {
        // Non-empty button text is used as is. Empty or null text gives a label chosen by
        // interaction type: types 4 and 5 each get their own, and types 2 and 9 share one.
        assertEquals("Play", actionText("Play", 4));
        assertEquals("立即下载", actionText("", 4));
        assertEquals("立即拨打", actionText("", 5));
        assertEquals("查看详情", actionText("", 2));
        assertEquals("查看详情", actionText(null, 9));
    }
}
