/*
 * Opens the map preview screen against a local HTTP server that serves only the map's detail JSON.
 * The first test waits for the pager to appear and then checks the pager, the name, the screenshot
 * list and the download request. It also checks that two AppMetrics log entries carry the intent's
 * path extra. The second test serves text that is not JSON and expects the internet-error toast
 * and a finishing screen.
 */
package skins.maps.mods.fnaf.pe.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import skins.maps.mods.fnaf.pe.R;
import skins.maps.mods.fnaf.pe.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class ActivityMapPreviewTest {

    /**
     * Every URL inside the detail is returned in the data and never fetched by the test server;
     * the file URL must reach DownloadManager unchanged.
     */
    private static final String DETAIL = "{\"html_descr\":\"http://127.0.0.1:9/town.html\",\"file\":\"http://127.0.0.1:9/maps/town.zip\","
            + "\"screenshots\":[\"http://127.0.0.1:9/1.png\",\"http://127.0.0.1:9/2.png\"]}";

    @Before
    public void setUp() {
        // Clears the app's static state so one test's preferences and ad flags don't leak into the
        // next.
        TestSupport.reset();
    }

    /**
     * TMP_JSON is the URL the screen fetches; "path" is the value that appears as "path=Maps" and
     * "Window=Maps" in the logged messages.
     */
    private ActivityMapPreview open(HttpServer server) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityMapPreview.class)
                .putExtra("NAME", "Town")
                .putExtra("TMP_JSON", TestSupport.url(server, "/map.json"))
                .putExtra("tag_size", "2 MB")
                .putExtra("path", "Maps");
        return Robolectric.buildActivity(ActivityMapPreview.class, intent).setup().get();
    }

    /**
     * Matches whole messages only, so a partial or reordered map text fails.
     */
    private static boolean logged(String message) {
        return ShadowLog.getLogsForTag("AppMetrics").stream().anyMatch(log -> log.msg.equals(message));
    }

    @Test
    public void showsTwoPagesWithNameScreenshotsAndDownload() throws Exception {
        // Port 0 lets the system pick a free port; url() reads the real one back.
        HttpServer server = TestSupport.serve(0, "/map.json", DETAIL);
        try {
            ActivityMapPreview activity = open(server);
            // The pager layout becomes visible only after the detail has been fetched off the main
            // thread, so the test idles until then.
            TestSupport.idleUntil(() -> activity.findViewById(R.id.view_pager_layout).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, activity.findViewById(R.id.loading_data).getVisibility());
            ViewPager pager = activity.findViewById(R.id.view_pager);
            assertEquals(2, pager.getAdapter().getCount());
            assertEquals("Description", pager.getAdapter().getPageTitle(0));
            assertEquals("Download", pager.getAdapter().getPageTitle(1));
            // The screen opens on page 1, the Download tab, not on the description.
            assertEquals(1, pager.getCurrentItem());

            // The first fragment holds the name, the screenshot list and the download button that
            // the rest of the test uses.
            View page = activity.getSupportFragmentManager().getFragments().get(0).getView();
            assertEquals("Town", ((TextView) page.findViewById(R.id.txt_name)).getText().toString());
            assertEquals(2, ((RecyclerView) page.findViewById(R.id.image_list)).getAdapter().getItemCount());
            page.findViewById(R.id.btn_download).performClick();
            // Robolectric's DownloadManager shadow records enqueued requests; index 0 is the one
            // the click made.
            DownloadManager.Request request = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(0);
            assertEquals("http://127.0.0.1:9/maps/town.zip", shadowOf(request).getUri().toString());
            // The saved file keeps the last segment of the URL as its name.
            assertTrue(shadowOf(request).getDestination().getPath().endsWith("/town.zip"));
            assertTrue(logged("window.open {path=Maps, name=Maps Description}"));
            assertTrue(logged("click_download {Window=Maps}"));
        } finally {
            // A zero delay stops the server at once, even when an assertion failed.
            server.stop(0);
        }
    }

    @Test
    public void detailThatDoesNotParseShowsTheErrorAndCloses() throws Exception {
        HttpServer server = TestSupport.serve(0, "/map.json", "not json");
        try {
            ActivityMapPreview activity = open(server);
            // Parsing runs after the fetch, so the test idles until the screen finishes instead of
            // checking at once.
            TestSupport.idleUntil(activity::isFinishing);
            assertEquals(activity.getString(R.string.internet_error), ShadowToast.getTextOfLatestToast());
        } finally {
            server.stop(0);
        }
    }
}
