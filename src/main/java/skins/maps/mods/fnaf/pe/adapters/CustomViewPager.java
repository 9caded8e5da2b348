/*
 * Adds nothing to ViewPager; its only constructor is the one layout inflation calls.
 */
package skins.maps.mods.fnaf.pe.adapters;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The main screen's pager.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
