/*
 * Robolectric tests for two file helpers. The first saves a bitmap into the DrawingCanvas folder
 * of external storage. The second copies an asset into the Minecraft folder there, and returns
 * null for a missing asset or for storage that is not mounted.
 */
package skins.maps.mods.fnaf.pe.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * Native graphics mode makes Bitmap and BitmapFactory hold and decode real pixels, which the
 * colour check in the first test depends on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FileUtilsTest {

    @Test
    public void saveBitmapWritesAPngIntoDrawingCanvas() {
        Bitmap drawing = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        // eraseColor fills every pixel with opaque blue, so any pixel sampled after the round trip
        // through the file, such as (10, 10), should still read Color.BLUE.
        drawing.eraseColor(Color.BLUE);
        Uri saved = FileManager.saveBitmap(drawing);
        // The returned Uri is read as a plain file path, and its parent must be the DrawingCanvas
        // folder directly under external storage.
        File file = new File(saved.getPath());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "DrawingCanvas"), file.getParentFile());
        Bitmap read = BitmapFactory.decodeFile(file.getPath());
        assertEquals(30, read.getWidth());
        assertEquals(Color.BLUE, read.getPixel(10, 10));
    }

    @Test
    public void writeSkinBitmapCopiesTheAssetIntoTheMinecraftFolder() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The copy is expected only while external storage reports mounted; the last assertion
        // switches it to unmounted and expects null.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String path = FileWriter.writeSkinBitmap("pages.json", context.getAssets(), "copy.json");
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Minecraft/copy.json").getPath(), path);
        try (InputStream asset = context.getAssets().open("pages.json")) {
            // The asset's bytes are read in one call sized by available() and compared byte for
            // byte with the copied file.
            byte[] expected = new byte[asset.available()];
            asset.read(expected);
            assertArrayEquals(expected, Files.readAllBytes(new File(path).toPath()));
        }
        // An asset that does not exist is expected to give null rather than throw.
        assertNull(FileWriter.writeSkinBitmap("missing.json", context.getAssets(), "missing.json"));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        assertNull(FileWriter.writeSkinBitmap("pages.json", context.getAssets(), "other.json"));
    }
}
