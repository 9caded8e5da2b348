/*
 * Robolectric tests that drive MainActivity as the launcher starts it. Each test stores a coin
 * count in SharedPreferencesFile first, through launch, so the screen reads it when it is created.
 * The tests cover the two pages, the coins counter, unlocking and buying on skin and drawing rows,
 * the no-coins dialog with its offer wall and video paths, rebuilding after the activity is
 * destroyed, and the interstitial. Row views come from the live page fragments, so a row is
 * fetched again after any change that rebinds it.
 */
package skins.maps.mods.fnaf.pe.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static skins.maps.mods.fnaf.pe.TestSupport.text;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telveza.ads.SDKManager;
import com.telveza.ads.ad.AdOptionsRequest;
import com.telveza.ads.ad.models.AdOptions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import skins.maps.mods.fnaf.pe.R;
import skins.maps.mods.fnaf.pe.TestSupport;
import skins.maps.mods.fnaf.pe.fragments.FirstFragment;
import skins.maps.mods.fnaf.pe.fragments.SecondFragment;
import skins.maps.mods.fnaf.pe.model.DrawingModel;
import skins.maps.mods.fnaf.pe.model.PagesModel;
import skins.maps.mods.fnaf.pe.utils.AdvertisingUtils;
import skins.maps.mods.fnaf.pe.utils.CreateLinkUtils;
import skins.maps.mods.fnaf.pe.utils.SharedPreferencesFile;

/**
 * The start, the main screen, the coins, the skin and drawing rows and the no-coins dialog, as the
 * launcher opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Set by launch, or directly in the restore test; row and coinsShown read through it, so they
     * work only after one of those.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /**
     * The count is written before startMain so the activity shows it from creation: launch(7)
     * makes the counter read "7".
     */
    private void launch(int coins) {
        SharedPreferencesFile.setCoinsCount(coins);
        main = TestSupport.startMain();
    }

    /**
     * Takes the first attached fragment that is an instance of page and reads its root view as a
     * RecyclerView. It fails the test with an AssertionError when that page is not attached. The
     * view returned is only good until the adapter rebinds that position.
     */
    private View row(Class<? extends Fragment> page, int position) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return TestSupport.row((RecyclerView) fragment.getView(), position);
            }
        }
        throw new AssertionError("no page " + page);
    }

    private String coinsShown() {
        return ((TextView) main.findViewById(R.id.coins_count)).getText().toString();
    }

    @Test
    public void startOpensMainWithBothPages() {
        launch(7);
        // The launcher intent carries the catalogue as a serializable list: index 0 holds the
        // skins page and index 1 the drawings page.
        List<PagesModel> pages = (List<PagesModel>) main.getIntent().getSerializableExtra("pages_list");
        assertEquals(main.getString(R.string.app_name), main.getIntent().getStringExtra("application_name"));
        assertEquals(2, MainActivity.adapter.getCount());
        assertEquals("Skins", MainActivity.adapter.getPageTitle(0));
        assertEquals("Drawing lessons", MainActivity.adapter.getPageTitle(1));
        // The catalogue has four skins (Alpha, Bravo, Charlie, Delta by their file names in later
        // tests) and three drawings (Circle, Square, Sun).
        assertEquals(4, pages.get(0).getSkinModelList().size());
        assertEquals(3, pages.get(1).getDrawingModelsList().size());
        assertEquals("Alpha", text(row(FirstFragment.class, 0), R.id.item_text));
        assertEquals("Circle", text(row(SecondFragment.class, 0), R.id.theme_name));
        assertEquals("7", coinsShown());
    }

    @Test
    public void rewardAddsToStoredAndShownCoins() {
        launch(40);
        // A reward of 10 on 40 stored coins must give 50 both in storage and on screen, with a
        // matching toast.
        main.rewardListener.onInstallOffer(10);
        // Idling the main looper runs whatever the listener posts to the main thread before the
        // checks read the counter and the toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(50, SharedPreferencesFile.getCoinsCount());
        assertEquals("50", coinsShown());
        assertEquals("10 coins added", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void coinsTapOpensOfferWallWithoutOffers() {
        launch(3);
        // Tapping the coins area with too few coins for anything opens the offer wall and leaves
        // the stored count at 3.
        main.findViewById(R.id.layout_coins).performClick();
        AlertDialog wall = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(wall.isShowing());
        assertEquals("Get free coins", shadowOf(wall).getTitle());
        assertEquals(3, SharedPreferencesFile.getCoinsCount());
    }

    @Test
    public void skinRowsUnlockFreeItemsAndBuyWithEnoughCoins() {
        // Ten coins is exactly the price of row 1, so the purchase takes the count to 0. Row 0 is
        // free, showing "Download" with no lock.
        launch(10);
        View free = row(FirstFragment.class, 0);
        assertEquals("Download", text(free, R.id.text_button));
        assertEquals(View.GONE, free.findViewById(R.id.layout_lock).getVisibility());
        assertEquals("Size: 2 KB", text(free, R.id.size));

        View locked = row(FirstFragment.class, 1);
        assertEquals("Unlock 10", text(locked, R.id.text_button));
        assertEquals(View.VISIBLE, locked.findViewById(R.id.layout_lock).getVisibility());
        // The first tap on a locked, affordable row buys it: coins drop by the price, and the
        // skin's file name is added to the stored created-link JSON.
        locked.findViewById(R.id.layout_main_image).performClick();
        assertEquals(0, SharedPreferencesFile.getCoinsCount());
        assertEquals("0", coinsShown());
        assertTrue(SharedPreferencesFile.getSaveCreatedLinkJson().contains("bravo.png"));
        // The row is fetched again because buying rebinds it, and the earlier view may no longer
        // be the one on screen.
        assertEquals("Download", text(row(FirstFragment.class, 1), R.id.text_button));

        // A second tap on the now unlocked row opens the preview instead of charging again. The
        // intent carries the skin URL, the icon URL and the file name.
        row(FirstFragment.class, 1).findViewById(R.id.layout_main_image).performClick();
        Intent preview = shadowOf(main).getNextStartedActivity();
        assertEquals(SkinPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("http://localhost:8765/skins/bravo.png", preview.getStringExtra("linkUrl"));
        assertEquals("http://localhost:8765/icons/bravo.png", preview.getStringExtra("imageUrl"));
        assertEquals("bravo.png", preview.getStringExtra("imageName"));
    }

    @Test
    public void skinRowWithTooFewCoinsOpensNoCoinsDialog() {
        // 19 coins against a price of 20 is one short, so the tap shows the no-coins dialog.
        // Nothing is spent and nothing is unlocked.
        launch(19);
        row(FirstFragment.class, 2).findViewById(R.id.layout_main_image).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView price = dialog.findViewById(R.id.text_need);
        assertEquals("Price: 20", price.getText().toString());
        assertEquals("the price reads on the dark dialog", Color.WHITE, price.getCurrentTextColor());
        assertEquals(19, SharedPreferencesFile.getCoinsCount());
        assertFalse(CreateLinkUtils.getArrayCreatedLink().contains("charlie.png"));

        // Cancel only closes the dialog. Reopening it and choosing get-coins closes it and opens
        // the offer wall.
        dialog.findViewById(R.id.button_cancel).performClick();
        assertFalse(dialog.isShowing());
        row(FirstFragment.class, 2).findViewById(R.id.layout_main_image).performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.button_get_coins).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Get free coins", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void drawingRowsShowPriceBuyAndOpen() {
        // Square costs 15, so 15 coins buy it exactly. Circle, at row 0, is free and shows no cost
        // badge.
        launch(15);
        View square = row(SecondFragment.class, 1);
        assertEquals("Square", text(square, R.id.theme_name));
        assertEquals("Stages: 3", text(square, R.id.stage_name));
        assertEquals(View.VISIBLE, square.findViewById(R.id.layout_icon_pencil_cost).getVisibility());
        assertEquals("15", text(square, R.id.text_pencil_cost));
        assertEquals(View.GONE, row(SecondFragment.class, 0).findViewById(R.id.layout_icon_pencil_cost).getVisibility());

        // On an affordable locked drawing the first tap only buys it: coins go to 0 and no
        // activity starts. Once bought, the cost badge is hidden.
        square.findViewById(R.id.show_stages).performClick();
        assertEquals(0, SharedPreferencesFile.getCoinsCount());
        assertEquals("0", coinsShown());
        assertNull(shadowOf(main).getNextStartedActivity());
        square = row(SecondFragment.class, 1);
        assertEquals(View.GONE, square.findViewById(R.id.layout_icon_pencil_cost).getVisibility());

        // After the purchase, the stages button opens LessonsActivity and the paint button opens
        // DrawActivity, each with the drawing model as an extra.
        square.findViewById(R.id.show_stages).performClick();
        Intent lessons = shadowOf(main).getNextStartedActivity();
        assertEquals(LessonsActivity.class.getName(), lessons.getComponent().getClassName());
        assertEquals("Square", ((DrawingModel) lessons.getSerializableExtra("drawing_model")).getImageName());
        square.findViewById(R.id.show_paint).performClick();
        Intent paint = shadowOf(main).getNextStartedActivity();
        assertEquals(DrawActivity.class.getName(), paint.getComponent().getClassName());
        assertEquals("Square", ((DrawingModel) paint.getSerializableExtra("drawing_model")).getImageName());

        // Sun at row 2 costs 25 and no coins are left, so either button shows the no-coins dialog
        // with that price.
        row(SecondFragment.class, 2).findViewById(R.id.show_paint).performClick();
        assertEquals("Price: 25", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_need)).getText().toString());
    }

    /**
     * Expects the no-coins dialog to be the latest dialog. It waits until a video has preloaded
     * and taps the video button, which must close the dialog. It then waits for the finished flag,
     * so the unlock has happened when it returns.
     */
    private void watchVideoInDialog() {
        TestSupport.idleUntil(() -> AdvertisingUtils.isVideoPreload);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.button_get_video).performClick();
        assertFalse(dialog.isShowing());
        TestSupport.idleUntil(() -> AdvertisingUtils.isVideoFinished);
    }

    @Test
    public void videoInNoCoinsDialogUnlocksTheSkin() {
        // With no coins, Delta's row opens the dialog; the video unlocks delta.png and the count
        // stays 0.
        launch(0);
        row(FirstFragment.class, 3).findViewById(R.id.layout_main_image).performClick();
        watchVideoInDialog();
        assertTrue(SharedPreferencesFile.getSaveCreatedLinkJson().contains("delta.png"));
        assertEquals(0, SharedPreferencesFile.getCoinsCount());
    }

    @Test
    public void videoInNoCoinsDialogUnlocksTheDrawing() {
        launch(0);
        // The video path unlocks drawings too, storing the drawing's name, Sun, rather than a file
        // name.
        row(SecondFragment.class, 2).findViewById(R.id.show_stages).performClick();
        watchVideoInDialog();
        assertTrue(SharedPreferencesFile.getSaveCreatedLinkJson().contains("Sun"));
        // The drawings page redraws its rows every 30 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(View.GONE, row(SecondFragment.class, 2).findViewById(R.id.layout_icon_pencil_cost).getVisibility());
    }

    @Test
    public void videoThatFailedToLoadShowsOnceARetryLoadsIt() {
        // Clearing the ad options answer makes the video load fail at start. The finally block
        // restores the answer even if the wait throws, so later loads can succeed.
        AdOptions answer = AdOptionsRequest.answer;
        AdOptionsRequest.answer = null;
        try {
            launch(0);
            TestSupport.idleUntil(() -> AdvertisingUtils.isVideoFailed);
        } finally {
            AdOptionsRequest.answer = answer;
        }
        // A second of looper time lets the failure settle before initVideo asks for a new load,
        // which now gets an answer and preloads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AdvertisingUtils.initVideo(main);
        row(FirstFragment.class, 3).findViewById(R.id.layout_main_image).performClick();
        watchVideoInDialog();
        assertTrue(SharedPreferencesFile.getSaveCreatedLinkJson().contains("delta.png"));
    }

    @Test
    public void pagesComeBackAfterTheProcessIsGoneAndTheOldScreenIsReleased() throws Exception {
        // The restore test builds the activity itself rather than through launch, because it needs
        // the controller to save state and destroy.
        SharedPreferencesFile.setCoinsCount(7);
        Intent intent = TestSupport.mainIntent();
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment list is read before destroy so the pages' handlers can be checked after the
        // screen is gone.
        List<Fragment> pages = first.get().getSupportFragmentManager().getFragments();
        Bundle saved = new Bundle();
        first.pause().saveInstanceState(saved).stop().destroy();
        assertEquals(2, pages.size());
        for (Fragment page : pages) {
            Field handler = page.getClass().getDeclaredField("mHandler");
            handler.setAccessible(true);
            // Neither page may keep a pending message with what 0 on its private handler after
            // destroy, so no timed redraw reaches a released page.
            assertFalse(((Handler) handler.get(page)).hasMessages(0));
        }
        Field listeners = SDKManager.class.getDeclaredField("rewardListeners");
        listeners.setAccessible(true);
        // The reward listener list is a private static on SDKManager, read by reflection. The
        // destroyed activity's listener must be removed from it.
        assertFalse(((List<?>) listeners.get(null)).contains(first.get().rewardListener));

        // A new activity is built from the same intent and the saved bundle, and both pages must
        // list their rows again.
        main = Robolectric.buildActivity(MainActivity.class, intent).setup(saved).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Alpha", text(row(FirstFragment.class, 0), R.id.item_text));
        assertEquals("Circle", text(row(SecondFragment.class, 0), R.id.theme_name));
    }

    @Test
    public void startLoadsTheInterstitialAndShowsItOnceLoaded() {
        // Before launch nothing has loaded, so showing the interstitial returns false. After
        // launch, once the load flag is set, it returns true.
        assertFalse(AdvertisingUtils.showFullScreenAd());
        launch(0);
        TestSupport.idleUntil(() -> AdvertisingUtils.isLoadFullScreen);
        assertTrue(AdvertisingUtils.showFullScreenAd());
    }
}
