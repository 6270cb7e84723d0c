package com.solvidor.bluecamera.camera_blur;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * The full-screen quad every pass draws: two triangles covering -1..1, fed to vertex attribute 0.
 */
public class GlStateHelper {
    FloatBuffer quad;

    /**
     * Must run on the GL thread, after the context exists.
     */
    public void init() {
        float[] corners = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
        quad = ByteBuffer.allocateDirect(corners.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        quad.put(corners).position(0);
    }

    /**
     * Draws the quad with the program in use into the bound framebuffer and viewport.
     */
    public void apply() {
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        GLES20.glEnableVertexAttribArray(0);
        GLES20.glVertexAttribPointer(0, 2, GLES20.GL_FLOAT, false, 0, quad);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }
}
