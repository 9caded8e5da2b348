/*
 * Keys for stored integer settings whose defaults are all zero; getName returns the constant's own
 * name.
 */
package skins.maps.mods.fnaf.pe.enumerations;

public enum EnumInteger
{
    COINS_COUNT(0), FIRST_DOWNLOAD_SKIN(0), CURRRENT_BACKGROUND(0);
    private int mDefaultValue;
    EnumInteger(int defaultValue)
    {
        mDefaultValue = defaultValue;
    }

    public String getName()
    {
        return this.name();
    }

    public int getDefaultValue()
    {
        return mDefaultValue;
    }
}
