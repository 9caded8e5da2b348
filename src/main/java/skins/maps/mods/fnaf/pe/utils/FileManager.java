/*
 * Writes a bitmap as a PNG into a DrawingCanvas folder at the root of external storage. It returns
 * a file Uri for it, or null if writing fails.
 */
package skins.maps.mods.fnaf.pe.utils;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileManager {

    public static Uri saveBitmap(Bitmap bitmap) {
        String externalStorageDirectoryPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        String targetPath = externalStorageDirectoryPath + "/DrawingCanvas";
        File targetDir = new File(targetPath);
        if (!targetDir.exists()) {
            targetDir.mkdirs();
        }
        // Names come from the current time to the second, so two saves in the same second write to
        // one file and the second replaces the first.
        String photoName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()).concat(".png");
        File photo = new File(targetDir, photoName);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(photo);
            // PNG is lossless, so the quality value 85 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 85, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            return Uri.fromFile(photo);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (Exception ignored) {
            }
        }
        return null;
    }
}
