/*
 * Starts AutoStartService on every broadcast this receiver gets, without checking the intent's
 * action.
 */
package skins.maps.mods.fnaf.pe.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AutoStartReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent i = new Intent(context, AutoStartService.class);
        context.startService(i);
    }
}
