/*
 * Supplies a two-page pager for a map detail screen. getItem builds a FragmentMapPreview from the
 * stored map details and name and ignores the position, so both pages get the same arguments. Page
 * titles are string resource ids from MOD_TITLE_TAB_MAP, indexed by page position, so that array
 * needs at least two entries.
 */
package skins.maps.mods.fnaf.pe.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import skins.maps.mods.fnaf.pe.fragments.FragmentMapPreview;
import skins.maps.mods.fnaf.pe.interfaces.Constants;
import skins.maps.mods.fnaf.pe.model.ModelMapDetail;

public class AdapterMapViewPager extends FragmentStatePagerAdapter implements Constants {

    private Context context;

    private ModelMapDetail mapDetailModel;

    private String mName;

    public AdapterMapViewPager(Context context, FragmentManager fm, ModelMapDetail mapDetailModel, String mName) {
        super(fm);
        this.context = context;
        this.mapDetailModel = mapDetailModel;
        this.mName = mName;
    }

    @Override
    public Fragment getItem(int position) {
        return FragmentMapPreview.newInstance(mapDetailModel.getScreenshots(), mapDetailModel.getFileDownloadUrl(), mName, mapDetailModel.getSize());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(MOD_TITLE_TAB_MAP[position]);
    }

    @Override
    public int getCount() {
        return 2;
    }
}
