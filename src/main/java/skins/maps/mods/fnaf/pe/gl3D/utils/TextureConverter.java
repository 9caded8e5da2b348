/*
 * Turns an array of bitmaps into OpenGL ES 2.0 texture handles. createTextureObjects hands each
 * bitmap to generateTextureObject, which creates one texture, sets nearest filtering, uploads the
 * bitmap, builds mipmaps and unbinds. All of these GLES20 calls need a current GL context on the
 * calling thread. Each uploaded bitmap is recycled, so the caller must not draw or read it
 * afterward.
 */
package skins.maps.mods.fnaf.pe.gl3D.utils;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

import skins.maps.mods.fnaf.pe.interfaces.PartConstants;

public class TextureConverter {
    private static final String TAG = "texture_utils";

    public static int[] createTextureObjects(Bitmap[] bitmaps) {
        // The array is sized by PARTS_COUNT (6), not by the input, so the array passed in may hold
        // at most 6 bitmaps; slots with no bitmap stay 0.
        final int[] textureHandles = new int[PartConstants.PARTS_COUNT];

        for (int i = 0; i < bitmaps.length; i++) {
            textureHandles[i] = generateTextureObject(bitmaps[i]);
        }

        return textureHandles;
    }

    private static int generateTextureObject(Bitmap bitmap) {
        final int[] textureHandle = new int[1];

        GLES20.glGenTextures(1, textureHandle, 0);

        if (textureHandle[0] == 0) {
            Log.w(TAG, "Could not generate a new OpenGL texture object.");

            return 0;
        }

        // The texture name already exists at this point, so it is deleted before returning 0.
        if (bitmap == null) {
            Log.w(TAG, "Resource could not be decoded.");
            GLES20.glDeleteTextures(1, textureHandle, 0);

            return 0;
        }

        // bind to the texture in OpenGL.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandle[0]);
        // set filtering.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
        // load the bitmap into the bound texture.

        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        // recycle the bitmap, since its data has been loaded into OpenGL.
        bitmap.recycle();
        // generate mipmaps.
        GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);
        // unbind.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

        return textureHandle[0];
    }
}
