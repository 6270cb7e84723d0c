/*
 * Reads both shader sources from raw resources, compiles each one, and links them with attribute 0
 * bound to "p" so that GlStateHelper's quad feeds the vertex shader. Compile and link failures are
 * only logged, and construction still completes. Each uniform setter looks up its location by name
 * on every call, on whatever program is current.
 */
package com.solvidor.bluecamera.camera_blur;

import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A program linked from two raw GLSL ES shaders. Attribute 0 is the quad position "p"; uniforms are
 * set by name on the program, which must be in use.
 */
public class ShaderProgram {
    final String TAG = "ShaderProgram";
    int program;

    public ShaderProgram(Context context, int vertexRawId, int fragmentRawId) {
        int vertex = compile(GLES20.GL_VERTEX_SHADER, readRaw(context, vertexRawId));
        int fragment = compile(GLES20.GL_FRAGMENT_SHADER, readRaw(context, fragmentRawId));
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        // The binding has to be made before glLinkProgram to take effect.
        GLES20.glBindAttribLocation(program, 0, "p");
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] == 0) {
            Log.e(TAG, "link: " + GLES20.glGetProgramInfoLog(program));
        }
    }

    static String readRaw(Context context, int rawId) {
        try (InputStream in = context.getResources().openRawResource(rawId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 at the end of the stream, and the loop stops at any value that is
            // not above zero.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            // The text is decoded as UTF-8 only after the whole resource is buffered, so multibyte
            // characters split across 4096-byte reads stay intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            // A missing or unreadable resource is rethrown as an unchecked exception, which aborts
            // construction.
            throw new RuntimeException(e);
        }
    }

    int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            Log.e(TAG, "compile: " + GLES20.glGetShaderInfoLog(shader));
        }
        return shader;
    }

    public void use() {
        GLES20.glUseProgram(program);
    }

    int location(String name) {
        // Returns -1 for a name the program lacks or the compiler removed; glUniform calls given
        // -1 are ignored.
        return GLES20.glGetUniformLocation(program, name);
    }

    public void setFloat(String name, float x) {
        GLES20.glUniform1f(location(name), x);
    }

    public void setVec2(String name, float x, float y) {
        GLES20.glUniform2f(location(name), x, y);
    }

    public void setVec3(String name, float x, float y, float z) {
        GLES20.glUniform3f(location(name), x, y, z);
    }

    public void setVec4(String name, double x, double y, double z, double w) {
        // The doubles are narrowed to float, the only precision GLES20 uniforms take.
        GLES20.glUniform4f(location(name), (float) x, (float) y, (float) z, (float) w);
    }

    /**
     * Samples a 2D texture on unit 0.
     */
    public void setTexture(String name, int textureId) {
        bindTexture(name, textureId, 0, GLES20.GL_TEXTURE_2D);
    }

    public void bindTexture(String name, int textureId, int unit, int target) {
        // Unit 0 maps to GL_TEXTURE0, and the sampler uniform is given the unit index, not the
        // texture id.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
        GLES20.glBindTexture(target, textureId);
        GLES20.glUniform1i(location(name), unit);
    }
}
