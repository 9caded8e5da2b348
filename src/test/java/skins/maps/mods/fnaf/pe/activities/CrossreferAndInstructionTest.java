package skins.maps.mods.fnaf.pe.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

import skins.maps.mods.fnaf.pe.R;
import skins.maps.mods.fnaf.pe.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class CrossreferAndInstructionTest {

    @Before
    public void setUp() {
        TestSupport.reset();
        CrossreferActivity.packageNames.clear();
    }

    @Test
    public void crossPromotionShowsACardPerCampaign() throws Exception {
        new CrossreferActivity(new JSONObject("{\"campaings\":["
                + "{\"icon\":\"http://127.0.0.1:9/a.png\",\"title\":\"Maps\",\"description\":\"New maps\",\"packagename\":\"com.example.maps\"},"
                + "{\"title\":\"Mods\",\"description\":\"New mods\",\"packagename\":\"com.example.mods\"},"
                + "{\"title\":\"Seeds\",\"packagename\":\"com.example.seeds\"}]}"));
        CrossreferActivity activity = Robolectric.buildActivity(CrossreferActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recycler_view_crossrefer);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(Arrays.asList("com.example.maps", "com.example.mods", "com.example.seeds"), CrossreferActivity.packageNames);

        View card = TestSupport.row(grid, 1);
        assertEquals("Mods", TestSupport.text(card, R.id.title));
        assertEquals("New mods", TestSupport.text(card, R.id.description));
        card.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.mods", store.getDataString());

        activity.findViewById(R.id.icon_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void crossPromotionWithoutCampaignsIsEmpty() throws Exception {
        new CrossreferActivity(new JSONObject("{}"));
        CrossreferActivity activity = Robolectric.buildActivity(CrossreferActivity.class).setup().get();
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler_view_crossrefer)).getAdapter().getItemCount());
        assertTrue(CrossreferActivity.packageNames.isEmpty());
    }

    @Test
    public void instructionShowsItsTextAndAnyMenuItemGoesBack() {
        ActivityController<InstructionActivity> controller = Robolectric.buildActivity(InstructionActivity.class).setup();
        InstructionActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Instruction", activity.getSupportActionBar().getTitle());
        ArrayList<View> shown = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(shown, activity.getString(R.string.instruction_text),
                View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.banner_layout).getVisibility());
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
