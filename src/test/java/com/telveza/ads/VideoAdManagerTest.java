/*
 * Tests VideoAdManager under Robolectric by replacing the server's ad options through the static
 * AdOptionsRequest.answer and clearing the singleton before each manager is made. tearDown
 * restores both, so no test leaks into the next. A manager is built with getInstance and
 * initialised with fixed keys. Where options are needed, it is asked to load its next ad and idled
 * until adOptions is set. The tests cover clamped refresh times, the battery threshold, the loader
 * for the ALL show logic, a single failure report, and refresh resuming after the network returns.
 */
package com.telveza.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Looper;

import com.telveza.ads.ad.AdOptionsRequest;
import com.telveza.ads.ad.AdParametersBuilder;
import com.telveza.ads.ad.models.Ad;
import com.telveza.ads.ad.models.AdOptions;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import skins.maps.mods.fnaf.pe.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class VideoAdManagerTest {

    /**
     * Captured when JUnit creates the instance, which it does anew for each test method, so this
     * is always the answer before the test changed it.
     */
    private final AdOptions serverAnswer = AdOptionsRequest.answer;

    @After
    public void tearDown() {
        AdOptionsRequest.answer = serverAnswer;
        VideoAdManager.instance = null;
    }

    /**
     * A battery broadcast on a scale of 100, so level 15 means 15 percent.
     */
    private static Intent battery(int level) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100);
    }

    private static boolean batteryLow(VideoAdManager manager) throws Exception {
        // isBatteryLow is private, so it is read by reflection; renaming that field breaks these
        // tests.
        Field low = VideoAdManager.class.getDeclaredField("isBatteryLow");
        low.setAccessible(true);
        return low.getBoolean(manager);
    }

    private static VideoAdManager manager() {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing the singleton makes getInstance build a new manager for this application.
        VideoAdManager.instance = null;
        VideoAdManager manager = VideoAdManager.getInstance(app);
        manager.init(app, new AdParametersBuilder().setPlacementKey("vr_game").setAppKey("key").build());
        return manager;
    }

    private static VideoAdManager load(AdOptions options) {
        AdOptionsRequest.answer = options;
        VideoAdManager manager = manager();
        manager.loadNextAd();
        // Loading finishes asynchronously; a non-null adOptions marks that the server's options
        // were received.
        TestSupport.idleUntil(() -> manager.adOptions != null);
        return manager;
    }

    @Test
    public void serverTimesAreClampedAndItsBatteryThresholdApplies() throws Exception {
        // Sent sticky before the manager exists, so its battery state starts from this 15 percent
        // level.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery(15));
        VideoAdManager manager = load(new AdOptions(true, Collections.singletonList(new Ad("video", 30)), 0, 3000, 600000, 20));

        // The server sent 3000 and 600000 ms; the manager keeps 10000 and 300000 instead, the
        // bounds it clamps the two times to.
        assertEquals(10000, manager.refreshTime);
        assertEquals(300000, manager.refreshTimeOnFailed);
        // The last option value, 20, becomes the saved threshold; 15 percent is below it, so the
        // battery counts as low.
        assertEquals(20, manager.getSavedThreshold());
        assertTrue(batteryLow(manager));
        // At exactly 20 percent the battery is no longer low, so only a level strictly below the
        // threshold counts.
        manager.updateBatteryState(battery(20));
        assertFalse(batteryLow(manager));
        // A broadcast without level or scale extras must leave the state not low.
        manager.updateBatteryState(new Intent(Intent.ACTION_BATTERY_CHANGED));
        assertFalse(batteryLow(manager));
    }

    @Test
    public void showAllOptionsGetALoader() {
        // Only getShowLogic is overridden, so every other value is that of a normal answer.
        VideoAdManager manager = load(new AdOptions(true, Collections.singletonList(new Ad("video", 30)), 0, 60000, 30000, 0) {
            @Override
            public ShowLogic getShowLogic() {
                return ShowLogic.ALL;
            }
        });
        assertNotNull(manager.adLoader);
    }

    @Test
    public void failureIsReportedOnceEveryNetworkFailedToReceive() {
        // Two networks, a and b; the listener must hear a failure only once, even though both
        // fail.
        VideoAdManager manager = load(new AdOptions(true, Arrays.asList(new Ad("a", 30), new Ad("b", 30)), 0, 60000, 30000, 0));
        List<String> failures = new ArrayList<>();
        manager.setListener(new VideoAdManager.AdStateListener() {
            public void onReady() {
            }

            public void onFailed2(String message) {
                failures.add(message);
            }

            public void onShown() {
            }

            public void onClosed() {
            }
        });
        // Each call reports one network's ad as failed; across both calls the listener receives
        // exactly one message.
        manager.onAdReceiveFailed(() -> new Ad("a", 30));
        manager.onAdReceiveFailed(() -> new Ad("b", 30));
        assertEquals(Collections.singletonList("ad failed to load!"), failures);
    }

    @Test
    public void refreshGoesOnAfterTheNetworkWasAway() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Kept so the same connected network can be restored later in the test.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network, the scheduled refresh must not fetch options.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        VideoAdManager manager = manager();
        // A zero delay posts the refresh to run at the next idle of the main looper.
        manager.scheduleRefresh(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(manager.adOptions);
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Thirty seconds of main-looper time lets a retry scheduled while offline run, now that
        // the network is back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // Options arriving here show the manager kept rescheduling after the offline attempt
        // instead of stopping.
        TestSupport.idleUntil(() -> manager.adOptions != null);
    }
}
