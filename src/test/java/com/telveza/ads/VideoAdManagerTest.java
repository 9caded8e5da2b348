package com.telveza.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;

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
import java.util.Collections;

import skins.maps.mods.fnaf.pe.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class VideoAdManagerTest {

    private final AdOptions serverAnswer = AdOptionsRequest.answer;

    @After
    public void tearDown() {
        AdOptionsRequest.answer = serverAnswer;
        VideoAdManager.instance = null;
    }

    private static Intent battery(int level) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100);
    }

    private static boolean batteryLow(VideoAdManager manager) throws Exception {
        Field low = VideoAdManager.class.getDeclaredField("isBatteryLow");
        low.setAccessible(true);
        return low.getBoolean(manager);
    }

    @Test
    public void serverTimesAreClampedAndItsBatteryThresholdApplies() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.sendStickyBroadcast(battery(15));
        AdOptionsRequest.answer = new AdOptions(true, Collections.singletonList(new Ad("video", 30)), 0, 3000, 600000, 20);
        VideoAdManager.instance = null;
        VideoAdManager manager = VideoAdManager.getInstance(app);
        manager.init(app, new AdParametersBuilder().setPlacementKey("vr_game").setAppKey("key").build());
        manager.loadNextAd();
        TestSupport.idleUntil(() -> manager.adOptions != null);

        assertEquals(10000, manager.refreshTime);
        assertEquals(300000, manager.refreshTimeOnFailed);
        assertEquals(20, manager.getSavedThreshold());
        assertTrue(batteryLow(manager));
        manager.updateBatteryState(battery(20));
        assertFalse(batteryLow(manager));
        manager.updateBatteryState(new Intent(Intent.ACTION_BATTERY_CHANGED));
        assertFalse(batteryLow(manager));
    }
}
