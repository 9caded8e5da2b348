/*
 * Copies a bundled asset into a "Minecraft" folder at the root of external storage and returns the
 * written file's absolute path. writeSkinBitmap first checks that storage is mounted and creates
 * the folder if it is missing. It then streams the asset through copyFile and closes both streams.
 * It returns null when storage is not mounted or when opening or copying throws.
 */
package skins.maps.mods.fnaf.pe.utils;

import android.content.res.AssetManager;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileWriter implements Constants {

    /**
     * Copies in 1024-byte chunks until read returns -1, writing only the bytes actually read so a
     * short last chunk is not padded; neither stream is closed here, since the caller owns them.
     */
    private static void copyFile(InputStream in, OutputStream out) throws IOException {

            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }

    }

    public static String writeSkinBitmap(String inPath,
                                         AssetManager assetManager,
                                         String outPath) {
        // With no mounted storage there is nowhere to write, so null is returned before any file
        // work.
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return null;
        } else {
            String filePath = Environment.getExternalStorageDirectory()
                    + File.separator + "Minecraft";
            File outputDir = new File(filePath);
            if (!outputDir.exists()) {
                outputDir.mkdirs();
            }

            InputStream in = null;
            OutputStream out = null;
            File outFile = null;
            try {
                in = assetManager.open(inPath);
                // outPath is resolved inside the Minecraft folder, so "skin.png" becomes
                // <storage>/Minecraft/skin.png, and an existing file there is overwritten.
                outFile = new File(outputDir, outPath);
                out = new FileOutputStream(outFile);
                copyFile(in, out);
            } catch(IOException e) {
                e.printStackTrace();
                // Like an unmounted storage, a failed copy gives null.
                return null;
            } finally {
                // The finally block runs even after the catch's return; each stream is closed in
                // its own try so a failing close on one still lets the other close.
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        // NOOP
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        // NOOP
                    }
                }
            }
            // Reached only after a full copy, so outFile is set here.
            return outFile.getAbsolutePath();
        }
    }
}
