/*
 * Robolectric tests of SkinPreviewActivity's download button: a real download from a local
 * HttpServer, a missing file answered with 404, and a device with no active network. Each activity
 * is started by open, which fills the imageUrl, linkUrl and imageName extras of its intent.
 */
package skins.maps.mods.fnaf.pe.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import skins.maps.mods.fnaf.pe.R;
import skins.maps.mods.fnaf.pe.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class SkinPreviewActivityTest {

    /**
     * A small fixed payload; it only has to come back byte for byte from the saved file.
     */
    private static final byte[] SKIN = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /**
     * The imageName extra, bravo.png, is the activity's title and the saved file's name.
     */
    private SkinPreviewActivity open(String linkUrl) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SkinPreviewActivity.class)
                .putExtra("imageUrl", "http://127.0.0.1:9/icon.png")
                .putExtra("linkUrl", linkUrl)
                .putExtra("imageName", "bravo.png");
        return Robolectric.buildActivity(SkinPreviewActivity.class, intent).setup().get();
    }

    @Test
    public void downloadSavesTheSkinIntoTheMinecraftFolder() throws Exception {
        HttpServer server = TestSupport.serve(0, "/skins/bravo.png", SKIN);
        try {
            SkinPreviewActivity activity = open(TestSupport.url(server, "/skins/bravo.png"));
            assertEquals("bravo.png", activity.getTitle());
            // The file lands in the Minecraft folder of external storage under the image name. The
            // toast names the folder, or carries the download error.
            activity.findViewById(R.id.btn_download).performClick();
            File skin = new File(Environment.getExternalStorageDirectory(), "Minecraft/bravo.png");
            // The download finishes off the test thread, so the test waits for the toast before
            // reading the file.
            TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            assertArrayEquals(SKIN, Files.readAllBytes(skin.toPath()));
            assertEquals("Saved to " + skin.getParent(), ShadowToast.getTextOfLatestToast());
            // Clearing toasts makes the next wait stop at the 404 message instead of returning on
            // the earlier success toast.
            ShadowToast.reset();
            open(TestSupport.url(server, "/skins/missing.png")).findViewById(R.id.btn_download).performClick();
            TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("Server returned HTTP 404 Not Found", ShadowToast.getTextOfLatestToast());
        } finally {
            // The server is stopped in finally so its port is released even when an assertion
            // fails.
            server.stop(0);
        }
    }

    @Test
    public void downloadWithoutConnectionShowsTheError() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the button shows the internet error toast at once, and no file
        // is written.
        shadowOf(manager).setActiveNetworkInfo(null);
        SkinPreviewActivity activity = open("http://127.0.0.1:9/skins/bravo.png");
        activity.findViewById(R.id.btn_download).performClick();
        assertEquals(activity.getString(R.string.internet_error), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Minecraft/bravo.png").exists());
    }
}
