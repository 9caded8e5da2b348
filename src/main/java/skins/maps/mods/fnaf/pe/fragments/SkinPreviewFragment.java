/*
 * Skin preview screen built on BaseFragment; onCreateView runs the initView hook and returns the
 * mCurrentView field it inherits, and the class keeps link, image and URL fields alongside it.
 */
package skins.maps.mods.fnaf.pe.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class SkinPreviewFragment extends BaseFragment
{
    public static final int REQUEST_PNG_FILE = 1;
    private static final int REQUEST_PHONE_CALL = 1;
    private String linkUrl;
    private String imageName;
    private int screenInch;
    private String imageUrl;
    private String contentPath;
    /**
     * Starts as an empty ArrayList, so it is never null before first use.
     */
    private List<String> skinUrlsList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        initView();
        return mCurrentView;
    }

    @Override
    protected void initView()
    {
    }

    @Override
    public void onClick(View v)
    {
    }
}
