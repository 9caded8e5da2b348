/*
 * Six cube faces; their ordinals index the per-side arrays in TypePart.
 */
package skins.maps.mods.fnaf.pe.enumerations;

public enum  TypeSide
{
    FRONT,
    BACK,
    RIGHT,
    LEFT,
    TOP,
    BOTTOM;
}
