/*
 * Names the two skin-detail screens, each with a title string resource and a numeric id, and looks
 * a constant up by its position.
 */
package skins.maps.mods.fnaf.pe.enumerations;

import skins.maps.mods.fnaf.pe.R;

public enum EnumFragment
{
    SKIN_DETAILS_FRAGMENT(R.string.skin_detail_fragment_title, 0),
    SKIN_PREVIEW_FRAGMENT(R.string.skin_detail_fragment_title, 1);

    private int mFragmentTitleId;
    private int mFragmentId;
    EnumFragment(int fragmentTitleId, int fragmentId)
    {
        mFragmentTitleId = fragmentTitleId;
        mFragmentId = fragmentId;
    }

    /**
     * Looks up by ordinal, not by the stored id, though the two agree here: 1 gives
     * SKIN_PREVIEW_FRAGMENT, while -1 or 2 give null, so callers must check the result.
     */
    public static EnumFragment getEnum(int number)
    {
        EnumFragment[] enumsAll = EnumFragment.values();
        if (number >= 0 && number < enumsAll.length)
        {
            return enumsAll[number];
        } else
        {
            return null;
        }
    }

    public int getFragmentTitleId()
    {
        return mFragmentTitleId;
    }

    public int getFragmentId()
    {
        return mFragmentId;
    }
}
