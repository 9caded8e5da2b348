/*
 * Drives an AdControl waterfall across three ad networks, "a", "b" and "c", with no real network
 * or delay. The Waterfall subclass swaps in adapters that fail at once for chosen networks, and it
 * turns the reload lock into a plain flag. Every listener callback is recorded as a string in
 * events, and each network handed an adapter is recorded in asked, so each test checks the order
 * of both. setUp and tearDown swap the static AdOptionsRequest.answer, so every test gets the same
 * three-network options.
 */
package com.telveza.ads.ad.mediation;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;

import com.telveza.ads.SDKManager;
import com.telveza.ads.ad.AdOptionsRequest;
import com.telveza.ads.ad.AdParameters;
import com.telveza.ads.ad.AdParametersBuilder;
import com.telveza.ads.ad.models.Ad;
import com.telveza.ads.ad.models.AdOptions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import skins.maps.mods.fnaf.pe.TestSupport;

/**
 * AdControl's waterfall over three networks, with networks that fail on request.
 */
@RunWith(RobolectricTestRunner.class)
public class AdControlTest {

    /**
     * Captured when the test instance is built, before setUp overwrites the static answer, so
     * tearDown can put the shared value back for later tests.
     */
    private final AdOptions serverAnswer = AdOptionsRequest.answer;
    /**
     * events holds listener callbacks in arrival order; asked holds one network name per adapter
     * built, including repeats across rounds.
     */
    private final List<String> events = new ArrayList<>();
    private final List<String> asked = new ArrayList<>();
    private Waterfall waterfall;

    /**
     * Runs real AdControl logic but replaces adapter creation and locking, so a test picks which
     * networks fail and never waits for an unlock delay.
     */
    private class Waterfall extends AdControl {
        private List<String> failing;
        private boolean locked;

        Waterfall(Activity activity, String... failing) {
            super(new SDKManager.AdListener() {
                @Override
                public void onAdLoaded(AdControl adControl) {
                    events.add("loaded");
                }

                @Override
                public void onAdFailedToLoad(String message, AdControl adControl) {
                    events.add("failed: " + message);
                }

                @Override
                public void onGetReward(AdControl adControl, boolean isSuccess) {
                    events.add("reward " + isSuccess);
                }
            }, activity);
            // Not final because one test swaps the list between rounds; adapters read it when they
            // preload, so the change applies to the next round.
            this.failing = Arrays.asList(failing);
            // adParameters is inherited from AdControl; every adapter created for this waterfall
            // receives it.
            adParameters = new AdParametersBuilder().setPlacementKey("ir_game").build();
        }

        @Override
        protected boolean isLocked() {
            return locked;
        }

        @Override
        protected AdNetworkAdapter getAdapter(Context context, Ad ad, AdParameters adParameters, AdControl adControl) {
            // A null ad gets no adapter and is not recorded in asked.
            if (ad == null) {
                return null;
            }
            asked.add(ad.getNetwork());
            return new AdNetworkAdapter(context, ad, adParameters, adControl) {
                @Override
                public void preloadAd() {
                    // A listed network reports failure to the control synchronously, which moves
                    // the waterfall to the next ad; others run the adapter's own preload.
                    if (failing.contains(getAd().getNetwork())) {
                        callback.onAdReceiveFailed(this);
                    } else {
                        super.preloadAd();
                    }
                }
            };
        }

        /**
         * The delay is ignored, so a new request can start as soon as the control unlocks.
         */
        @Override
        protected void unlockReload(long millis) {
            locked = false;
        }

        @Override
        protected void lock() {
            locked = true;
        }
    }

    @Before
    public void setUp() {
        // Three ads in order "a", "b", "c"; the test checks only that order, not the other
        // numbers.
        AdOptionsRequest.answer = new AdOptions(true, Arrays.asList(new Ad("a", 30), new Ad("b", 30), new Ad("c", 30)),
                0, 60000, 30000, 0);
    }

    @After
    public void tearDown() {
        AdOptionsRequest.answer = serverAnswer;
    }

    /**
     * Starts one request on a fresh Robolectric activity and runs the looper until the first
     * callback arrives.
     */
    private Waterfall preload(String... failing) {
        waterfall = new Waterfall(Robolectric.buildActivity(Activity.class).setup().get(), failing);
        waterfall.preloadAd();
        TestSupport.idleUntil(() -> !events.isEmpty());
        return waterfall;
    }

    @Test
    public void failedNetworksPassToTheNextUntilOneIsReady() {
        // With "a" and "b" failing, "c" is the first to load; showing it then yields a single
        // "reward false" callback.
        preload("a", "b").showAd();
        assertEquals(Arrays.asList("a", "b", "c"), asked);
        assertEquals(Arrays.asList("loaded", "reward false"), events);
    }

    @Test
    public void failureIsReportedOnceEveryNetworkWasAsked() {
        // Failure is reported once, only after all three networks were asked.
        preload("a", "b", "c");
        assertEquals(Arrays.asList("a", "b", "c"), asked);
        assertEquals(Collections.singletonList("failed: ad failed to load!"), events);
    }

    @Test
    public void showBeforePreloadAndASecondRequestAreRefused() {
        // No idle between the two preloadAd calls, so the second arrives while the first is still
        // pending and is refused.
        Waterfall early = new Waterfall(Robolectric.buildActivity(Activity.class).setup().get());
        early.showAd();
        early.preloadAd();
        early.preloadAd();
        assertEquals(Arrays.asList("failed: wrong init order", "failed: TOO_MANY_REQUESTS"), events);
    }

    @Test
    public void emptyOptionsUnlockAndEachNewRoundAsksEveryNetwork() {
        // With null options the first round asks no network and fails with "empty reg"; the
        // restored options then let "a" load.
        AdOptions options = AdOptionsRequest.answer;
        AdOptionsRequest.answer = null;
        preload();
        AdOptionsRequest.answer = options;
        waterfall.preloadAd();
        // Waits for the second callback, the load from "a", before changing which networks fail.
        TestSupport.idleUntil(() -> events.size() == 2);
        // The third round starts again from "a", so asked ends as a, a, b, c: one entry from round
        // two and three from round three.
        waterfall.failing = Arrays.asList("a", "b");
        waterfall.preloadAd();
        TestSupport.idleUntil(() -> events.size() == 3);
        assertEquals(Arrays.asList("failed: empty reg", "loaded", "loaded"), events);
        assertEquals(Arrays.asList("a", "a", "b", "c"), asked);
    }
}
