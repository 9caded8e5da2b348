/*
 * Holds a container, a view and a Listener with one onDismissed callback, which setListener
 * stores.
 */
package skins.maps.mods.fnaf.pe.utils;

import android.view.View;
import android.widget.LinearLayout;

public class Ads300x250 {

    private LinearLayout container;
    private View rectView;

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    interface Listener {
        void onDismissed();
    }
}
