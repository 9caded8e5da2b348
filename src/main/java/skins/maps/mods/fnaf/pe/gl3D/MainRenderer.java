/*
 * Draws a skin model as textured parts on a GLSurfaceView, one PartObject per TypePart, turned by
 * two angles set from outside. onSurfaceCreated builds the shader program and creates every part;
 * onSurfaceChanged fixes projection and camera; onDrawFrame applies the rotation, rebuilds
 * textures when a new bitmap was flagged, and draws the visible parts. The parts map, the angles
 * and the bitmap are shared between these GL callbacks and the package-level setters, and
 * getViewType turns the angles into the side facing the viewer.
 */
package skins.maps.mods.fnaf.pe.gl3D;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import skins.maps.mods.fnaf.pe.R;
import skins.maps.mods.fnaf.pe.enumerations.TypePart;
import skins.maps.mods.fnaf.pe.enumerations.TypeSide;
import skins.maps.mods.fnaf.pe.gl3D.model.PartObject;
import skins.maps.mods.fnaf.pe.gl3D.utils.ProgramUtils;
import skins.maps.mods.fnaf.pe.gl3D.utils.TextureConverter;
import skins.maps.mods.fnaf.pe.utils.FileReader;
import skins.maps.mods.fnaf.pe.utils.TextureUtils;

final class MainRenderer implements GLSurfaceView.Renderer
{
    private Context mContext;
    /**
     * Set by setSkinBitmap and cleared by resetSkinTextures, so new textures are built at the
     * start of the next frame on the GL thread, where the GL context is current, rather than in
     * the caller's thread.
     */
    private boolean resetTextures = false;

    private float[] mProjectionMatrix = new float[16];
    private float[] mViewMatrix = new float[16];
    private float[] mMVPMatrix = new float[16];
    private float[] mRotationMatrix = new float[16];

    private int program, uTextureUnitLocation, aPositionLocation, aTextureCoordinatesLocation;
    private Bitmap mSource;

    /**
     * Rotation angles in degrees, kept within 0 to 360 by setX and setY: mX turns the model about
     * the Y axis and mY about the X axis.
     */
    private float mX, mY;

    private static final String U_TEXTURE_UNIT = "u_TextureUnit";
    private static final String A_POSITION = "a_Position";
    private static final String A_TEXTURE_COORDINATES = "a_TextureCoordinates";

    /**
     * Filled with one PartObject per TypePart in createSkinObjects; every loop that calls
     * mParts.get relies on that having run first.
     */
    private Map <TypePart, PartObject> mParts = new HashMap<>();

    MainRenderer(Context context)
    {
        this.mContext = context;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config)
    {
        GLES20.glClearColor(0, 0, 0, 0);

        program = ProgramUtils.buildProgram
        (
            FileReader.readRaw(mContext, R.raw.shader_texture_vertex),
            FileReader.readRaw(mContext, R.raw.shader_texture_fragment)
        );

        uTextureUnitLocation = GLES20.glGetUniformLocation(program, U_TEXTURE_UNIT);
        aPositionLocation = GLES20.glGetAttribLocation(program, A_POSITION);
        aTextureCoordinatesLocation = GLES20.glGetAttribLocation(program, A_TEXTURE_COORDINATES);

        // Parts are built only after the locations are known, and here on the GL thread, because
        // creating their textures needs the current context.
        createSkinObjects();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height)
    {
        GLES20.glViewport(0, 0, width, height);
        float aspect = (float) width / (float) height;
        // With near 5, far 7 and the eye at z 6, only depth z from 1 to -1 is visible; a 1080 by
        // 1920 surface gives aspect 0.5625, so x spans -0.5625 to 0.5625 at the near plane.
        Matrix.frustumM(mProjectionMatrix, 0, -aspect, aspect, -1, 1, 5, 7);
        Matrix.setLookAtM(mViewMatrix, 0, 0, 0, 6, 0, 0, 0, 0, 1, 0);
        Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mViewMatrix, 0);
    }

    @Override
    public void onDrawFrame(GL10 gl)
    {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);

        float[] scratch = new float[16];
        // Rebuilt from identity each frame so it reflects only the current angles; the result is
        // Ry(mX) times Rx(mY), so a vertex is tilted by mY about X first and then turned by mX
        // about Y.
        Matrix.setIdentityM(mRotationMatrix, 0);
        Matrix.rotateM(mRotationMatrix, 0, mX, 0.0f, 1.0f, 0.0f);
        Matrix.rotateM(mRotationMatrix, 0, mY, 1.0f, 0.0f, 0.0f);
        Matrix.multiplyMM(scratch, 0, mMVPMatrix, 0, mRotationMatrix, 0);


        int matrix = GLES20.glGetUniformLocation(program, "u_MVPMatrix");
        GLES20.glUniformMatrix4fv(matrix, 1, false, scratch, 0);

        if(resetTextures)
        {
            resetSkinTextures();
        }

        GLES20.glUseProgram(program);

        for(TypePart part : TypePart.values())
        {
            PartObject object = mParts.get(part);
            if(object.getVisibility())
            {
                object.bind(aPositionLocation, aTextureCoordinatesLocation);
                object.draw(uTextureUnitLocation);
            }
        }
    }

    /**
     * Only stores the bitmap and raises the flag; textures are cut from it on the next
     * onDrawFrame.
     */
    void setSkinBitmap(Bitmap bitmap)
    {
        this.mSource = bitmap;
        resetTextures = true;
    }

    void resetVisibility()
    {
        for(TypePart part : TypePart.values())
        {
            mParts.get(part).setVisibility(true);
        }
    }

    float getX()
    {
        return mX;
    }

    /**
     * Wraps at the ends rather than by modulo: setX(365) stores 0, setX(-5) stores 360, and 360
     * itself is kept; setY below does the same.
     */
    void setX(float mX)
    {
       if (mX > 360)
       {
           mX = 0;
       }
       else if (mX < 0)
       {
           mX = 360;
       }

       this.mX = mX;
    }

    float getY()
    {
        return this.mY;
    }

    void setY(float mY)
    {
        if (mY > 360)
        {
            mY = 0;
        }
        else if(mY < 0)
        {
            mY = 360;
        }

        this.mY = mY;
    }

    /**
     * Tests run in order and the first match wins: x and y both near 0 or 360 gives FRONT, and
     * both near 180 also gives FRONT since the two half turns leave the front facing the viewer; x
     * of 90 gives RIGHT for any y because that test precedes TOP and BOTTOM; x 10 with y 90 gives
     * TOP; anything unmatched is BOTTOM.
     */
    TypeSide getViewType()
    {
        float x = getX(), y = getY();

        if(((x >= 0 && x <= 45) || (x >= 315 && x <= 360)) && ((y >= 0 && y <= 45) || (y >= 315 && y <= 360)))
        {
            return TypeSide.FRONT;
        }
        else if(((x >= 135 && x <= 225) && (y >= 135 && y <= 225)))
        {
            return TypeSide.FRONT;
        }
        else if(((x >= 135 && x <= 225) && ((y >= 0 && y <= 45) || (y >= 315 && y <= 360))))
        {
            return TypeSide.BACK;
        }
        else if(((x >= 0 && x <= 45) || (x >= 315 && x <= 360)) && (y >= 135 && y <= 225))
        {
            return TypeSide.BACK;
        }
        else if((x > 45 && x < 135))
        {
            return TypeSide.RIGHT;
        }
        else if((x > 225 && x < 315))
        {
            return TypeSide.LEFT;
        }
        else if(((x >= 0 && x <= 45) || (x >= 315 && x <= 360)) && (y > 45 && y < 135))
        {
            return TypeSide.TOP;
        }
        else if(((x >= 135 && x <= 225) && (y > 225 && x < 315)))
        {
            return TypeSide.TOP;
        }
        else if(((x >= 0 && x <= 45) || (x >= 315 && x <= 360)) && (y > 225 && y < 315))
        {
            return TypeSide.BOTTOM;
        }
        else
        {
            return TypeSide.BOTTOM;
        }
    }

    /**
     * Needs an entry for every TypePart; a missing one unboxes null and throws
     * NullPointerException.
     */
    void setVisibilityParts(Map<TypePart, Boolean> visibility)
    {
        for(TypePart part : TypePart.values())
        {
            mParts.get(part).setVisibility(visibility.get(part));
        }
    }

    /**
     * Gives each part new texture names cut from mSource, then clears the flag so this runs once
     * per new bitmap.
     */
    private void resetSkinTextures()
    {
        for(TypePart part : TypePart.values())
        {
            mParts.get(part).setTextures(createTextureObject(part));
        }
        resetTextures = false;
    }

    private void createSkinObjects()
    {
        for(TypePart part : TypePart.values())
        {
            mParts.put(part, new PartObject
            (
                part,
                part.getPartCoordinates(),
                createTextureObject(part))
            );
        }
        resetVisibility();
    }


    /**
     * Cuts the source bitmap into one part's images and uploads them, returning texture names in
     * the index order PartObject.draw binds them.
     */
    private int[] createTextureObject(TypePart part)
    {
        return TextureConverter.createTextureObjects(TextureUtils.generateBitmaps(mSource, part));
    }
}
