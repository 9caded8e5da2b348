/*
 * Robolectric tests for AdapterMapCategory, AdapterSkinSimilar and PaintViewPager, each hosted in
 * one RecyclerView set as the content of a plain Activity. The row helper installs the adapter,
 * scrolls and returns the row view, so each call replaces whatever adapter was on the list. Native
 * ad rows in the map list depend on the static Native.state and Native.ads, which the map test
 * sets and clears itself.
 */
package skins.maps.mods.fnaf.pe.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static skins.maps.mods.fnaf.pe.TestSupport.text;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import skins.maps.mods.fnaf.pe.R;
import skins.maps.mods.fnaf.pe.TestSupport;
import skins.maps.mods.fnaf.pe.activities.ActivityMapPreview;
import skins.maps.mods.fnaf.pe.activities.ActivitySkinPreview;
import skins.maps.mods.fnaf.pe.model.DrawingModel;
import skins.maps.mods.fnaf.pe.model.ModelMapCategory;
import skins.maps.mods.fnaf.pe.model.ModelSkinCurrentCategory;
import skins.maps.mods.fnaf.pe.utils.Native;

/**
 * The adapters no screen creates, hosted as their callers would: in a list on an activity.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogueAdaptersTest {

    /**
     * Rebuilt in setUp for every test, together with the list that fills it.
     */
    private Activity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        TestSupport.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
    }

    /**
     * Setting the adapter, then scrolling, makes the requested position bound before
     * TestSupport.row reads it, even past the first screen.
     */
    private View row(RecyclerView.Adapter adapter, int position) {
        list.setAdapter(adapter);
        list.scrollToPosition(position);
        return TestSupport.row(list, position);
    }

    @Test
    public void mapRowsPlaceNativeAdsAndOpenFreeMaps() throws Exception {
        // Eleven maps: Map 10 is free (price 0), and the rest cost 30. Downloads run 100 to 110.
        List<ModelMapCategory> maps = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            maps.add(new ModelMapCategory(i, "http://127.0.0.1:9/" + i + ".png", "1.2", "About " + i,
                    "Map " + i, 100 + i, 2048, "http://127.0.0.1:9/map" + i + ".json", i == 10 ? 0 : 30));
        }
        AdapterMapCategory adapter = new AdapterMapCategory(activity, maps);
        // Eleven maps give twelve items: one extra row sits at position 9 for a native ad. Map 8
        // stays at 8, and Map 10 moves to 11.
        assertEquals(12, adapter.getItemCount());

        // A state of -1 with no ads queued leaves the ad slot bound but hidden.
        Native.state = -1;
        Native.ads.clear();
        assertEquals(View.GONE, row(adapter, 9).findViewById(R.id.native_outer_view).getVisibility());

        View free = row(adapter, 11);
        assertEquals("Map 10", text(free, R.id.title));
        // The download field shows the map's download count, 100 + 10 = 110.
        assertEquals("110", text(free, R.id.download));
        free.findViewById(R.id.btn_detail).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityMapPreview.class.getName(), detail.getComponent().getClassName());
        assertEquals("Map 10", detail.getStringExtra("NAME"));
        assertEquals("http://127.0.0.1:9/map10.json", detail.getStringExtra("TMP_JSON"));

        // Map 8 costs 30, so its detail button starts no activity.
        View paid = row(adapter, 8);
        assertEquals("Map 8", text(paid, R.id.title));
        paid.findViewById(R.id.btn_detail).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Without an item animator, the change at position 11 is rebound in place, so the row read
        // after it is the updated one.
        list.setItemAnimator(null);
        // Repricing Map 10 to 30 makes the same button stop opening the preview. The price is read
        // from the list as it is now, not from the first bind.
        maps.set(10, new ModelMapCategory(10, "http://127.0.0.1:9/10.png", "1.2", "About 10", "Map 10", 110, 2048,
                "http://127.0.0.1:9/map10.json", 30));
        adapter.notifyItemChanged(11);
        TestSupport.row(list, 11).findViewById(R.id.btn_detail).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // With state 0 and one ad queued, a new adapter shows the ad row with the ad's title. The
        // ad is cleared afterwards so no other check sees it.
        Native.state = 0;
        Native.ads.add(new JSONObject("{\"title\":\"Ad title\",\"description\":\"Ad text\",\"image\":\"http://127.0.0.1:9/ad.png\",\"url\":\"http://127.0.0.1:9/\",\"beacons\":[]}"));
        View ad = row(new AdapterMapCategory(activity, maps), 9);
        assertEquals(View.VISIBLE, ad.findViewById(R.id.native_outer_view).getVisibility());
        assertEquals("Ad title", text(ad, R.id.native_title));
        Native.ads.clear();

        for (int i = 11; i < 19; i++) {
            maps.add(new ModelMapCategory(i, "http://127.0.0.1:9/" + i + ".png", "1.2", "", "Map " + i, i, 2048, "", 0));
        }
        // Nineteen maps give 21 items, so a second ad slot appears. Map 18 is at position 20, two
        // places past its index.
        AdapterMapCategory nineteen = new AdapterMapCategory(activity, maps);
        assertEquals(21, nineteen.getItemCount());
        assertEquals("Map 18", text(row(nineteen, 20), R.id.title));
    }

    @Test
    public void similarSkinOpensTheSkinPreview() {
        List<ModelSkinCurrentCategory> skins = Arrays.asList(
                new ModelSkinCurrentCategory(1, "http://127.0.0.1:9/a.png", "Alpha", "http://127.0.0.1:9/a.png", 0),
                new ModelSkinCurrentCategory(2, "http://127.0.0.1:9/b.png", "Bravo", "http://127.0.0.1:9/b.png", 0));
        // Row 1 is Bravo, with id 2. The category name and JSON link given to the adapter are
        // passed on to the preview.
        View card = row(new AdapterSkinSimilar(activity, skins, "Heroes", "http://127.0.0.1:9/heroes.json"), 1);
        assertEquals("Bravo", text(card, R.id.title));
        card.findViewById(R.id.root).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivitySkinPreview.class.getName(), preview.getComponent().getClassName());
        assertEquals("Heroes", preview.getStringExtra("NAME_CATEGORY"));
        assertEquals("http://127.0.0.1:9/heroes.json", preview.getStringExtra("TMP_JSON"));
        assertEquals(2, preview.getIntExtra("tag_id", 0));
        assertEquals("Skins Description", preview.getStringExtra("path"));
    }

    @Test
    public void lessonPicturePagesReportTheTappedPosition() {
        DrawingModel drawing = new DrawingModel(1, "Sun", "p", "3",
                Arrays.asList("http://127.0.0.1:9/1.png", "http://127.0.0.1:9/2.png", "http://127.0.0.1:9/3.png"),
                Arrays.asList("a", "b", "c"), 0);
        PaintViewPager pages = new PaintViewPager(activity, drawing);
        // A one-element array lets the lambda record the position it is handed.
        int[] tapped = {-1};
        pages.setOnCardClickListener((view, position, check) -> tapped[0] = position);
        // The pager has one page per image URL in the drawing model, here three.
        assertEquals(3, pages.getItemCount());
        row(pages, 1).findViewById(R.id.image).performClick();
        assertEquals(1, tapped[0]);
    }
}
