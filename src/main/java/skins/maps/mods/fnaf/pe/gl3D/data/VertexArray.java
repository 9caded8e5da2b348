/*
 * Copies vertex floats into a direct, native-order buffer and hands slices of it to GL as vertex
 * attributes.
 */
package skins.maps.mods.fnaf.pe.gl3D.data;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import skins.maps.mods.fnaf.pe.interfaces.PartConstants;

public class VertexArray
{
    private final FloatBuffer buffer;

    public VertexArray(float[] vertexData)
    {
        // 4 bytes per float
        buffer = ByteBuffer
        .allocateDirect(vertexData.length * PartConstants.BYTES_PER_FLOAT)
        .order(ByteOrder.nativeOrder())
        .asFloatBuffer()
        .put(vertexData);
    }

    /**
     * offset counts floats, not bytes: the buffer position marks where GL starts reading, and it
     * is set back to 0 afterwards so the next call starts from a known position.
     */
    public void getVertexAttribPointer
    (
        int offset,
        int location,
        int size,
        int stride
    )
    {
        ((Buffer) buffer).position(offset);

        GLES20.glVertexAttribPointer
        (
            location,
            size,
            GLES20.GL_FLOAT,
            false,
            stride,
            buffer
        );

        GLES20.glEnableVertexAttribArray(location);

        ((Buffer) buffer).position(0);
    }
}
