/*
 * Holds one model part's interleaved vertex data and the textures for its sides, drawing each side
 * with its own texture. Visibility is only stored here; the renderer reads it to decide whether to
 * bind and draw.
 */
package skins.maps.mods.fnaf.pe.gl3D.model;

import android.opengl.GLES20;

import skins.maps.mods.fnaf.pe.enumerations.TypePart;
import skins.maps.mods.fnaf.pe.gl3D.data.VertexArray;
import skins.maps.mods.fnaf.pe.interfaces.PartConstants;

public class PartObject implements PartConstants
{
    private int [] mTextures;
    private VertexArray vertexArray;
    private TypePart mPartType;
    private boolean mVisibility = true;

    public PartObject(TypePart part, float[] vertices, int [] textures)
    {
        this.mPartType = part;
        this.mTextures = textures;

        vertexArray = new VertexArray(vertices);
    }

    public TypePart getPartType()
    {
        return this.mPartType;
    }

    public void bind(int aPositionLocation, int aTextureCoordinatesLocation)
    {
        // 3 position floats and 2 texture coordinate floats per vertex, stride of 20 bytes
        vertexArray.getVertexAttribPointer(0, aPositionLocation, POSITION_COMPONENT_COUNT, STRIDE);
        // Texture coordinates begin right after the first vertex's position floats, so their
        // offset is POSITION_COMPONENT_COUNT floats, and the shared STRIDE steps both attributes
        // to the next vertex.
        vertexArray.getVertexAttribPointer(POSITION_COMPONENT_COUNT, aTextureCoordinatesLocation, TEXTURE_COMPONENT_COUNT, STRIDE);
    }

    public void draw(int xTextureUnit)
    {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glUniform1i(xTextureUnit, 0);

        // Texture i covers the i-th block of SIDE_VERTEX_COUNT vertices, so the vertex data must
        // hold one block per texture, in the same order.
        for (int i = 0; i < mTextures.length; i++)
        {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextures[i]);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLES, i * SIDE_VERTEX_COUNT, SIDE_VERTEX_COUNT);
        }
    }

    public void setTextures(int [] array)
    {
        this.mTextures = array;
    }

    public boolean getVisibility()
    {
        return this.mVisibility;
    }

    public void setVisibility(boolean flag)
    {
        this.mVisibility = flag;
    }
}
