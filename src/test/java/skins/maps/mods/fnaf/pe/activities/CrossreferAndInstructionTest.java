/*
 * Reaches two secondary screens from the main screen's toolbar menu. The more-apps item opens the
 * cross-promotion grid. Its campaigns come from the JSON at the cross_promo_url resource, served
 * here from a stub file on that URL's own port and path. The tests check the grid's shape, a
 * card's text, the store link a card opens and the back icon. The instruction item opens a screen
 * showing the instruction text and a banner, and its home menu item finishes the screen.
 */
package skins.maps.mods.fnaf.pe.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

import skins.maps.mods.fnaf.pe.R;
import skins.maps.mods.fnaf.pe.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class CrossreferAndInstructionTest {

    @Before
    public void setUp() {
        TestSupport.reset();
        // jsonObject and packageNames are static and keep their contents between tests in the same
        // process, so both start empty here.
        CrossreferActivity.jsonObject = new JSONObject();
        CrossreferActivity.packageNames.clear();
    }

    /**
     * Picks the item from the main screen's toolbar menu and returns the screen that it starts.
     */
    private static Intent pickFromMainMenu(MainActivity main, int item) {
        // performIdentifierAction returns true only when the menu handled the item; the screen it
        // launched is the next started activity on the main screen.
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().performIdentifierAction(item, 0));
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void menuOpensCrossPromotionOfTheFetchedCampaigns() throws Exception {
        // Serving on the resource's own port and path lets the app's unchanged request reach the
        // stub file.
        URI setting = URI.create(RuntimeEnvironment.getApplication().getString(R.string.cross_promo_url));
        HttpServer server = TestSupport.serve(setting.getPort(), setting.getPath(),
                Files.readAllBytes(Paths.get("stubs/content/cros.json")));
        try {
            MainActivity main = TestSupport.startMain();
            // The main screen fetches campaigns in the background; the test waits until the parsed
            // JSON holding the "campaings" key lands in the static field.
            TestSupport.idleUntil(() -> CrossreferActivity.jsonObject.has("campaings"));
            Intent opened = pickFromMainMenu(main, R.id.action_more_apps);
            CrossreferActivity activity = Robolectric.buildActivity(CrossreferActivity.class, opened).setup().get();
            RecyclerView grid = activity.findViewById(R.id.recycler_view_crossrefer);
            assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
            assertEquals(3, grid.getAdapter().getItemCount());
            // Package names are collected in the stub's order while the grid is filled.
            assertEquals(Arrays.asList("com.example.maps", "com.example.mods", "com.example.seeds"), CrossreferActivity.packageNames);

            // Row 1 is the second campaign; row() lays the grid out large enough that the row has
            // a view.
            View card = TestSupport.row(grid, 1);
            assertEquals("Mods", TestSupport.text(card, R.id.title));
            assertEquals("Mods and add-ons", TestSupport.text(card, R.id.description));
            card.performClick();
            Intent store = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("market://details?id=com.example.mods", store.getDataString());

            activity.findViewById(R.id.icon_back).performClick();
            assertTrue(activity.isFinishing());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void crossPromotionWithoutCampaignsIsEmpty() {
        // With the empty JSONObject from setUp, the grid has no items and no packages are
        // collected.
        CrossreferActivity activity = Robolectric.buildActivity(CrossreferActivity.class).setup().get();
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler_view_crossrefer)).getAdapter().getItemCount());
        assertTrue(CrossreferActivity.packageNames.isEmpty());
    }

    @Test
    public void menuOpensInstructionWhoseMenuItemsGoBack() {
        Intent opened = pickFromMainMenu(TestSupport.startMain(), R.id.action_instruction);
        InstructionActivity activity = Robolectric.buildActivity(InstructionActivity.class, opened).setup().get();
        // Lets work posted during setup run before the title and views are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Instruction", activity.getSupportActionBar().getTitle());
        ArrayList<View> shown = new ArrayList<>();
        // Finds every view whose text contains the instruction string; exactly one match means it
        // is shown once.
        activity.getWindow().getDecorView().findViewsWithText(shown, activity.getString(R.string.instruction_text),
                View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.banner_layout).getVisibility());
        // The action bar's home item closes the screen.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
