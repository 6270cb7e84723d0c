#version 100
#extension GL_OES_EGL_image_external : require
// Copies the camera or video frame, an external OES texture.
precision mediump float;
uniform samplerExternalOES s;
varying vec2 t;
void main() {
    gl_FragColor = texture2D(s, t);
}
