/*
 * Handles package-added and package-changed broadcasts. It takes the package name from the intent
 * data, looks up that package's ApplicationInfo, and checks whether it is a non-system app listed
 * in CrossreferActivity.packageNames.
 */
package skins.maps.mods.fnaf.pe.receivers;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.List;

import skins.maps.mods.fnaf.pe.activities.CrossreferActivity;

public class AppInstallingReceiver extends BroadcastReceiver {

    /**
     * Static, so the latest package name is shared by every instance of the receiver.
     */
    private static String packageName;
    public static final String NEW_APP_INSTALLED = "android.intent.action.NEW_APP_INSTALLED";
    public static final String APP_PERMISSIONS_NOTIFICATION = "android.intent.APP_PERMISSIONS_NOTIFICATION";
    private String shareResultText;
    private static NotificationManager mNotificationManager;
    private List<Integer> perms;

    @SuppressLint("StringFormatInvalid")
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED) ||
                intent.getAction().equals(Intent.ACTION_PACKAGE_CHANGED)) {
            try {
                // The data string has the form scheme:package, so splitting on the colon and
                // taking index 1 gives the name. For package:com.example.app the result is
                // com.example.app.
                packageName = intent.getDataString().split(":", -1)[1];
                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo ai;
                ai = packageManager.getApplicationInfo(packageName, 0);


                if (!isSystemPackage(ai)) {
                    if (CrossreferActivity.packageNames.contains(packageName)) {
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // Thrown when the package is no longer installed at lookup time. The error is only
                // printed.
                e.printStackTrace();
            }
        }
    }

    /**
     * True when the FLAG_SYSTEM bit is set in the app's flags.
     */
    public static boolean isSystemPackage(ApplicationInfo applicationInfo) {
        return ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
    }
}
