/*
 * Loads skin bitmaps from resources or a file path without density scaling, and cuts the six faces
 * of one body part out of a skin. The cut relies on the pixel coordinates from the part's texture
 * table, so it only lines up with unscaled bitmaps.
 */
package skins.maps.mods.fnaf.pe.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import skins.maps.mods.fnaf.pe.R;
import skins.maps.mods.fnaf.pe.enumerations.TypePart;
import skins.maps.mods.fnaf.pe.enumerations.TypeSide;
import skins.maps.mods.fnaf.pe.interfaces.PartConstants;

public class TextureUtils implements PartConstants {

    public static Bitmap[] generateBitmaps(Bitmap skin, TypePart part) {
        // Each entry is x, y, width, height in skin pixels. Slot order (front, left, right, back,
        // top, bottom) sets the index of each face in the result.
        int[][] b = new int[6][];
        b[0] = part.getTextureCoordinates(TypeSide.FRONT);
        b[1] = part.getTextureCoordinates(TypeSide.LEFT);
        b[2] = part.getTextureCoordinates(TypeSide.RIGHT);
        b[3] = part.getTextureCoordinates(TypeSide.BACK);
        b[4] = part.getTextureCoordinates(TypeSide.TOP);
        b[5] = part.getTextureCoordinates(TypeSide.BOTTOM);
        Bitmap[] res = new Bitmap[6];
        for (int i = 0; i < 6; i++) {
            // createBitmap throws IllegalArgumentException when a rectangle reaches past the
            // skin's edges.
            res[i] = Bitmap.createBitmap(skin, b[i][0], b[i][1], b[i][2], b[i][3]);
        }
        return res;
    }

    public static Bitmap getNewSkin(Resources resources) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Density scaling would resize the bitmap so that the fixed texture coordinates no longer
        // match; inScaled false keeps the original pixel size.
        options.inScaled = false;
        return BitmapFactory.decodeResource(resources, R.drawable.new_skin, options);
    }
    public static Bitmap getSavedSkin(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        // decodeFile returns null when the file is missing or cannot be decoded.
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap getSteveSkin(Resources resources) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        return BitmapFactory.decodeResource(resources, R.drawable.steve_skin, options);
    }

}
