/*
 * Base for fragments that share the Constants and AnalyticsConstants values; onAttach keeps the
 * host cast to AppCompatActivity, which throws ClassCastException for any other host.
 */
package skins.maps.mods.fnaf.pe.fragments;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import skins.maps.mods.fnaf.pe.interfaces.AnalyticsConstants;
import skins.maps.mods.fnaf.pe.interfaces.Constants;

public abstract class FragmentBase extends Fragment implements Constants, AnalyticsConstants
{
    protected AppCompatActivity activity;
    protected View view;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        activity = ((AppCompatActivity) context);
    }
}
