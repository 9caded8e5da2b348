/*
 * Registers an AppInstallingReceiver for package-added and package-changed broadcasts for as long
 * as the service lives, and unregisters it in onDestroy. START_STICKY asks the system to recreate
 * the service after killing it, which runs onCreate again and re-registers the receiver.
 */
package skins.maps.mods.fnaf.pe.receivers;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Keeps AppInstallingReceiver registered: a receiver declared in the manifest no longer hears
 * package broadcasts on current Android.
 */
public class AutoStartService extends Service {

    private final AppInstallingReceiver mReceiver = new AppInstallingReceiver();

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        // Package broadcasts carry a package: URI, so without this data scheme the filter would
        // match none of them.
        filter.addDataScheme("package");
        registerReceiver(mReceiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding; the service is only ever started.
        return null;
    }
}
