/*
 * Four ordered block kinds, FIRST through FOURTH, with no data.
 */
package skins.maps.mods.fnaf.pe.enumerations;

public enum HomeTypeBlock
{
    FIRST,
    SECOND,
    THIRD,
    FOURTH
}
