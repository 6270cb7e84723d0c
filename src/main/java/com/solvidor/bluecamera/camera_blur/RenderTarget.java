package com.solvidor.bluecamera.camera_blur;

import android.opengl.GLES20;

/**
 * An offscreen RGBA texture with its framebuffer. Both are created on the first resize, on the GL
 * thread.
 */
public class RenderTarget {
    public int width;
    public int height;
    int textureId = -1;
    int framebufferId = -1;

    /**
     * Gives the texture w x h storage when the size changed, then binds the framebuffer and sets
     * the viewport to cover it.
     */
    public void resize(int w, int h) {
        int[] ids = new int[1];
        if (textureId == -1) {
            GLES20.glGenTextures(1, ids, 0);
            textureId = ids[0];
            GLES20.glGenFramebuffers(1, ids, 0);
            framebufferId = ids[0];
            width = 0;
            height = 0;
        }
        if (w != width || h != height) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, w, h, 0,
                    GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                    GLES20.GL_TEXTURE_2D, textureId, 0);
            width = w;
            height = h;
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId);
        GLES20.glViewport(0, 0, w, h);
    }

    public int getTextureId() {
        return textureId;
    }

    /**
     * Draws to the view's surface again, over its whole size.
     */
    public static void bindScreen(int w, int h) {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glViewport(0, 0, w, h);
    }
}
