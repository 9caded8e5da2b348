package skins.maps.mods.fnaf.pe.fragments;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Base of the fragments that keep their root view in mCurrentView and set it up in initView.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    protected View mCurrentView;

    protected abstract void initView();
}
