/*
 * Describes each skin body part as a box: its model coordinates from the PartCoordinates
 * constants, plus, for each of the six TypeSide faces, a layer id, a two-value offset and a
 * four-int texture entry, and finally two preview positions. Every per-side getter indexes by
 * TypeSide ordinal, so each per-side array must follow the order FRONT, BACK, RIGHT, LEFT, TOP,
 * BOTTOM. A new part needs six layer ids, twelve offsets and six texture entries, or the getters
 * throw ArrayIndexOutOfBoundsException for the later sides.
 */
package skins.maps.mods.fnaf.pe.enumerations;

import skins.maps.mods.fnaf.pe.interfaces.PartCoordinates;

public enum TypePart implements PartCoordinates
{
    /**
     * Offsets pair up by side: for HEAD, TOP is ordinal 4, so getOffsets reads indices 8 and 9 and
     * gives {-4, 13}; the same side has texture entry {8, 0, 8, 8} and layer id 2.
     */
    HEAD(COORDS_HEAD, new int[]{0, 0, 2, 2, 2, 0},
            new int[]{-4, 1, -4, 1, -4, 1, -4, 1, -4, 13, -4, 13},
            new int[][]{{8, 8, 8, 8}, {24, 8, 8, 8}, {0, 8, 8, 8}, {16, 8, 8, 8}, {8, 0, 8, 8}, {16, 0, 8, 8}},
            new int[][]{{12, 16}, {-20, 16}}),
    BODY(COORDS_BODY, new int[]{0, 0, 1, 1, 1, 1},
            new int[]{-4, 9, -4, 9, -2, 9, -2, 9, -4, 15, -4, 15},
            new int[][]{{20, 20, 8, 12}, {32, 20, 8, 12}, {16, 20, 4, 12}, {28, 20, 4, 12}, {20, 16, 8, 4}, {28, 16, 8, 4}},
            new int[][]{{12, 24}, {-20, 24}}),
    HAND_RIGHT(COORDS_HAND_RIGHT, new int[]{0, 0, 2, 0, 1, 2},
            new int[]{-8, 9, 4, 9, -2, 9, -2, 9, -8, 15, -8, 15},
            new int[][]{{44, 20, 4, 12}, {52, 20, 4, 12}, {40, 20, 4, 12}, {48, 20, 4, 12}, {44, 16, 4, 4}, {48, 16, 4, 4}},
            new int[][]{{8, 24}, {-12, 24}}),
    HAND_LEFT(COORDS_HAND_LEFT, new int[]{0, 0, 0, 2, 1, 2},
            new int[]{4, 9, -8, 9, -2, 9, -2, 9, 4, 15, 4, 15},
            new int[][]{{36, 52, 4, 12}, {44, 52, 4, 12}, {32, 52, 4, 12}, {40, 52, 4, 12}, {36, 48, 4, 4}, {40, 48, 4, 4}},
            new int[][]{{20, 24}, {-24, 24}}),
    LEG_RIGHT(COORDS_LEG_RIGHT, new int[]{0, 0, 2, 1, 0, 2},
            new int[]{-4, 21, 0, 21, -2, 21, -2, 21, -4, 15, -4, 15},
            new int[][]{{4, 20, 4, 12}, {12, 20, 4, 12}, {0, 20, 4, 12}, {8, 20, 4, 12}, {4, 16, 4, 4}, {8, 16, 4, 4}},
            new int[][]{{12, 36}, {-16, 36}}),
    LEG_LEFT(COORDS_LEG_LEFT, new int[]{0, 0, 1, 2, 0, 2},
            new int[]{0, 21, -4, 21, -2, 21, -2, 21, 0,15, 0, 15},
            new int[][]{{20, 52, 4, 12}, {28, 52, 4, 12}, {16, 52, 4, 12}, {24, 52, 4, 12}, {20, 48, 4, 4}, {24, 48, 4, 4}},
            new int[][]{{16, 36}, {-20, 36}});
    private float[] mPartCoordinates;
    private int[] mLayerIds;
    private int[] mOffsets;
    private int[][] mTextureCoordinates;
    private final int[][] mPreviewCoordinates;

    TypePart(float[] partCoordinates, int[] layerIds, int[] offsets, int[][] textureCoordinates, int[][] previewCoordinates)
    {
        mPartCoordinates = partCoordinates;
        mLayerIds = layerIds;
        mOffsets = offsets;
        mTextureCoordinates = textureCoordinates;
        mPreviewCoordinates = previewCoordinates;
    }

    /**
     * Builds a new two-element array on each call, while the other getters return the stored
     * arrays themselves, so writing into their results changes the shared enum constant.
     */
    public int[] getOffsets(TypeSide typeSide)
    {
        return new int[]{mOffsets[typeSide.ordinal() * 2], mOffsets[typeSide.ordinal() * 2 + 1]};
    }

    public int[] getTextureCoordinates(TypeSide typeSide)
    {
        return mTextureCoordinates[typeSide.ordinal()];
    }

    /**
     * Returns two {x, y} pairs; in every part the second pair has a negative x.
     */
    public int[][] getPreviewCoordinate()
    {
        return mPreviewCoordinates;
    }

    public int getLayerId(TypeSide typeSide)
    {
        return mLayerIds[typeSide.ordinal()];
    }

    public float[] getPartCoordinates()
    {
        return mPartCoordinates;
    }
}
