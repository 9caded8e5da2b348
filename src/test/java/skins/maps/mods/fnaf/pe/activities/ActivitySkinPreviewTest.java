/*
 * Opens the skin preview screen on a locally served category of two skins and picks one by its id.
 * The Download button enqueues the skin file to the public Downloads folder, shows a "Saved to"
 * toast and logs a click. The View button enqueues it under SkinEditor and stores that path in
 * preferences. When the download-complete broadcast arrives, a 64-pixel PNG opens the 3D viewer
 * and a 32-pixel one shows "Can't upload". The tests also cover clicks made before the category
 * arrives and an id the category does not contain.
 */
package skins.maps.mods.fnaf.pe.activities;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;

import skins.maps.mods.fnaf.pe.R;
import skins.maps.mods.fnaf.pe.TestSupport;
import skins.maps.mods.fnaf.pe.enumerations.EnumString;
import skins.maps.mods.fnaf.pe.utils.SharedPreferencesFile;

@RunWith(RobolectricTestRunner.class)
public class ActivitySkinPreviewTest {

    /**
     * Two skins with ids 1 and 2; setUp opens id 2, so "Bravo" and bravo.png are expected
     * throughout.
     */
    private static final String CATEGORY = "[{\"id\":1,\"title\":\"Alpha\",\"image\":\"http://127.0.0.1:9/a.png\",\"file\":\"http://127.0.0.1:9/skins/alpha.png\"},"
            + "{\"id\":2,\"title\":\"Bravo\",\"image\":\"http://127.0.0.1:9/b.png\",\"file\":\"http://127.0.0.1:9/skins/bravo.png\"}]";

    /**
     * setUp assigns server, activity and downloads before each test, and tearDown stops the server
     * afterwards.
     */
    private HttpServer server;
    private ActivitySkinPreview activity;
    private ShadowDownloadManager downloads;

    /**
     * tag_id selects the skin within the fetched list, and NAME_CATEGORY becomes the screen title.
     */
    private static ActivitySkinPreview open(int id, String categoryUrl) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySkinPreview.class)
                .putExtra("tag_id", id)
                .putExtra("NAME_CATEGORY", "Heroes")
                .putExtra("TMP_JSON", categoryUrl)
                .putExtra("path", "Skins Items");
        return Robolectric.buildActivity(ActivitySkinPreview.class, intent).setup().get();
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        // The permission is granted before any activity is built, because both buttons save into
        // external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);
        server = TestSupport.serve(0, "/category.json", CATEGORY);
        activity = open(2, TestSupport.url(server, "/category.json"));
        // The loading view is hidden once the category has been fetched and parsed, so the buttons
        // have a skin to act on.
        TestSupport.idleUntil(() -> activity.findViewById(R.id.loading_data).getVisibility() == View.GONE);
        // The shadow records every request that either button enqueues.
        downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void showsTheSkinWithTheIdAndDownloadsIt() {
        assertEquals("Heroes", activity.getTitle());
        assertEquals("Bravo", ((TextView) activity.findViewById(R.id.txt_skin_name)).getText().toString());
        activity.findViewById(R.id.btn_download).performClick();
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request request = downloads.getRequest(0);
        assertEquals("http://127.0.0.1:9/skins/bravo.png", shadowOf(request).getUri().toString());
        // The Download button saves straight into the public Downloads folder under the skin's
        // file name.
        assertTrue(shadowOf(request).getDestination().getPath().endsWith(Environment.DIRECTORY_DOWNLOADS + "/bravo.png"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Saved to"));
        assertTrue(ShadowLog.getLogsForTag("AppMetrics").stream()
                .anyMatch(log -> log.msg.equals("click_download {Window=Skins Items}")));
    }

    @Test
    public void buttonsWaitForTheSkinAndAnUnknownIdShowsNone() throws Exception {
        // This socket accepts connections into its backlog but never answers, so the category
        // fetch stays pending while the buttons are clicked.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            ActivitySkinPreview early = open(2, "http://127.0.0.1:" + silent.getLocalPort() + "/category.json");
            early.findViewById(R.id.btn_download).performClick();
            early.findViewById(R.id.btn_view).performClick();
            // Before a skin arrives, neither button enqueues a download or records an id.
            assertEquals(0, downloads.getRequestCount());
            assertTrue(early.downloadIds.isEmpty());
        }
        // Id 5 is not in the category, so after loading finishes no skin name is shown.
        ActivitySkinPreview unknown = open(5, TestSupport.url(server, "/category.json"));
        TestSupport.idleUntil(() -> unknown.findViewById(R.id.loading_data).getVisibility() == View.GONE);
        assertEquals("", ((TextView) unknown.findViewById(R.id.txt_skin_name)).getText().toString());
    }

    /**
     * Clicks View for a skin of the given pixel size. It checks where the file goes and that the
     * same full path is stored as IMAGE_PATH. It writes a square PNG of that size at the path,
     * then broadcasts download-complete for the recorded id and runs the main looper so the
     * activity handles it.
     */
    private void view(int size) throws Exception {
        activity.findViewById(R.id.btn_view).performClick();
        // View records each enqueued download's id in downloadIds; the first one belongs to this
        // click.
        long id = activity.downloadIds.get(0);
        assertTrue(shadowOf(downloads.getRequest(id)).getDestination().getPath().endsWith("/SkinEditor/bravo.png"));
        String path = SharedPreferencesFile.get(EnumString.IMAGE_PATH);
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "SkinEditor/bravo.png").getPath(), path);
        TestSupport.png(new File(path), size);
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void viewOpensA64x64SkinIn3D() throws Exception {
        // A 64×64 image is accepted and opens SkinOpenActivity.
        view(64);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(SkinOpenActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void viewRefusesAnotherSize() throws Exception {
        // A 32×32 image starts no activity and only shows the refusal toast.
        view(32);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Can't upload", ShadowToast.getTextOfLatestToast());
    }
}
