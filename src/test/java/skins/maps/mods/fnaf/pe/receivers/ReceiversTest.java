/*
 * Robolectric tests of the boot and package receivers. A boot broadcast starts AutoStartService,
 * which registers one AppInstallingReceiver for package added and changed broadcasts while it is
 * created, and unregisters it on destroy. AppInstallingReceiver must handle both an installed
 * package and one that is gone, and it recognises system apps by their flags. packageFilters
 * gathers the filters of every AppInstallingReceiver registered on the application.
 */
package skins.maps.mods.fnaf.pe.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    /**
     * Counts only AppInstallingReceiver registrations, so other receivers do not change the
     * totals.
     */
    private static List<IntentFilter> packageFilters(Application app) {
        List<IntentFilter> filters = new ArrayList<>();
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.getBroadcastReceiver() instanceof AppInstallingReceiver) {
                filters.add(wrapper.getIntentFilter());
            }
        }
        return filters;
    }

    @Test
    public void bootStartsTheServiceThatListensForPackages() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Idling delivers the boot broadcast, whose receiver starts the service.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AutoStartService.class.getName(), started.getComponent().getClassName());

        // The manifest's receiver is registered too, but no longer hears these broadcasts.
        int manifestReceivers = packageFilters(app).size();
        // Creating the service adds exactly one registration. Comparing with the count taken
        // before isolates it from the manifest's registration.
        ServiceController<AutoStartService> service = Robolectric.buildService(AutoStartService.class, started).create();
        List<IntentFilter> filters = packageFilters(app);
        assertEquals(manifestReceivers + 1, filters.size());
        // The newest registration is the service's; it must name both package actions and the
        // package data scheme.
        IntentFilter filter = filters.get(filters.size() - 1);
        assertTrue(filter.hasAction(Intent.ACTION_PACKAGE_ADDED));
        assertTrue(filter.hasAction(Intent.ACTION_PACKAGE_CHANGED));
        assertTrue(filter.hasDataScheme("package"));
        service.destroy();
        // Destroying the service removes its registration and leaves only the manifest's.
        assertEquals(manifestReceivers, packageFilters(app).size());
    }

    @Test
    public void packageReceiverLooksPackagesUpAndTellsSystemApps() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.maps";
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = installed.packageName;
        // The installed package lets the added broadcast find its package info. The changed
        // broadcast names a package that is absent, so the receiver takes the missing-package path
        // without throwing.
        shadowOf(app.getPackageManager()).installPackage(installed);
        AppInstallingReceiver receiver = new AppInstallingReceiver();
        receiver.onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.maps")));
        // A package gone by the time the broadcast arrives is only logged.
        receiver.onReceive(app, new Intent(Intent.ACTION_PACKAGE_CHANGED, Uri.parse("package:com.example.gone")));

        ApplicationInfo info = new ApplicationInfo();
        // An ApplicationInfo with no flags is not a system package. With FLAG_SYSTEM and
        // FLAG_UPDATED_SYSTEM_APP both set, it is.
        assertFalse(AppInstallingReceiver.isSystemPackage(info));
        info.flags = ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP;
        assertTrue(AppInstallingReceiver.isSystemPackage(info));
    }
}
