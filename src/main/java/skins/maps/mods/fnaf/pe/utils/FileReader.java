/*
 * Reads a raw resource into one String, line by line. I/O failures and missing resources become
 * RuntimeException.
 */
package skins.maps.mods.fnaf.pe.utils;

import android.content.Context;
import android.content.res.Resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileReader {

    public static String readRaw(Context context, int raw) {
        StringBuilder stringBuilder = new StringBuilder();
        InputStream inputStream = null;
        try {
            inputStream = context.getResources().openRawResource(raw);
            // The reader decodes with the platform default charset.
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

            String nextLine;
            while ((nextLine = bufferedReader.readLine()) != null) {

                // Each line gets a \n after it, so line endings become \n and the result ends with
                // one even when the file does not. An empty resource gives an empty string.
                stringBuilder.append(nextLine);
                stringBuilder.append("\n");
            }
            bufferedReader.close();
        } catch (IOException e) {
            throw new RuntimeException("Could not open resource: " + raw, e);
        } catch (Resources.NotFoundException nfe) {
            throw new RuntimeException("Resource not found: " + raw, nfe);
        }

        return stringBuilder.toString();
    }

}
