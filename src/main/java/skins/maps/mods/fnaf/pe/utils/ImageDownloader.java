/*
 * Downloads a URL into the external-storage "Minecraft" folder on a background thread while a
 * notification shows percent progress. The constructor posts the notification at 0%.
 * doInBackground streams the response to disk and publishes percentages, which onProgressUpdate
 * turns into notification updates on the UI thread. onPostExecute removes the notification and
 * shows a toast with either the error text or the folder path. doInBackground returns null on
 * success and a message on failure, and it sets dirPath for onPostExecute to read.
 */
package skins.maps.mods.fnaf.pe.utils;

import android.app.NotificationManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import skins.maps.mods.fnaf.pe.R;

public class ImageDownloader extends AsyncTask<String, Integer, String> {
    private final String strUrl;
    private final String name;
    private int number;
    private File file;
    /**
     * Set during background work and read in onPostExecute; on success it always holds the
     * Minecraft folder path.
     */
    private String dirPath;
    /**
     * Highest percentage shown so far; it only grows, so repeated or lower values do not redraw
     * the notification.
     */
    private int progress;
    private boolean isDownload = false;
    private final Context context;
    private final NotificationManager mNotifyManager;
    private NotificationCompat.Builder mBuilder;

    public ImageDownloader(Context context, String url, String name) {
        this.strUrl = url;
        this.name = name;
        this.context = context;
        mNotifyManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setProgress(100, 0, false).setContentTitle(name)
                .setContentText("Downloaded " + "0%").setOngoing(true);
        // Every update and cancel in this class uses notification id 0, so two downloaders running
        // at once share one notification.
        mNotifyManager.notify(0, mBuilder.build());
    }

    @Override
    protected String doInBackground(String... arg0) {
        InputStream input = null;
        OutputStream output = null;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(strUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");

            connection.setDoOutput(false);

            connection.connect();

            // Any status other than 200 ends the task with a message such as "Server returned HTTP
            // 404 Not Found", which onPostExecute shows as a toast.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "Server returned HTTP " + connection.getResponseCode()
                        + " " + connection.getResponseMessage();
            }

            // This is -1 when the server sends no length, and that value turns off progress
            // publishing below.
            int fileLength = connection.getContentLength();

            input = connection.getInputStream();

            File dir = new File(Environment.getExternalStorageDirectory()
                    .toString(), "Minecraft");

            dirPath = dir.getAbsolutePath();

            if (!dir.exists()) {
                dir.mkdirs();
            }

            // The constructor's name becomes the file name inside the Minecraft folder.
            file = new File(dir, name);
            output = new FileOutputStream(file);

            byte data[] = new byte[1024];
            long total = 0;
            int count;

            while ((count = input.read(data)) != -1) {
                // Returning on cancel makes AsyncTask call onCancelled instead of onPostExecute,
                // so no toast is shown.
                if (isCancelled()) {
                    input.close();
                    return null;
                }
                total += count;
                // total is a long, so total * 100 cannot overflow for large files. For example,
                // 1024 of 4096 bytes is published as 25.
                // Without a content length (-1) no progress is published.
                if (fileLength > 0) {
                    publishProgress((int) (total * 100 / fileLength));
                }

                output.write(data, 0, count);
            }
        } catch (Exception e) {
            // Any failure, including a malformed URL or a storage error, becomes its toString text
            // for the toast.
            return e.toString();
        } finally {
            try {
                if (output != null)
                    output.close();

                if (input != null)
                    input.close();

            } catch (IOException ignored) {
            }

            // The connection is released whether the download succeeded, failed or was cancelled.
            if (connection != null)
                connection.disconnect();
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        isDownload = true;
        // Published values 25, 25, 50 give two notification updates, because the repeated 25 is
        // not greater than the stored progress.
        if (progress[0] > this.progress) {
            this.progress = progress[0];
            mBuilder.setProgress(100, this.progress, false)
                    .setContentText(
                            "Downloaded " + this.progress + "%");
            mNotifyManager.notify(0, mBuilder.build());
            // At 100 the notification briefly reads "Download complete" and is then removed at
            // once by the cancel calls.
            if (this.progress >= 100) {
                mBuilder.setContentText("Download complete")
                        .setSmallIcon(R.mipmap.ic_launcher).setProgress(0, 0, false);
                mBuilder.setOngoing(false);
                mNotifyManager.notify(0, mBuilder.build());
                mNotifyManager.cancelAll();
                mNotifyManager.cancel(0);
            }
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // This runs for both success and failure: the ongoing flag is cleared and the notification
        // is removed before the toast.
        mBuilder.setOngoing(false);
        mNotifyManager.notify(0, mBuilder.build());
        mNotifyManager.cancelAll();
        mNotifyManager.cancel(0);
        // A failed download shows its error text in place of the saved-to message.
        if (result != null) {
            Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(context, context.getString(R.string.download_toast) + " " + dirPath, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCancelled() {
        // After a cancel only the notification is removed; no message is shown.
        mNotifyManager.cancel(0);
    }

    private int getProgressValue() {
        return progress;
    }
}
