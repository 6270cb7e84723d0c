#version 100
// One Gaussian pass along o (texture coordinates). Rows within z of the focus line y (both in
// OverlayView's -1..1 space) stay sharp; the blur grows to full over the next 0.05, where
// OverlayView draws its outer guides.
precision mediump float;
uniform sampler2D s;
uniform vec2 o;
uniform float y;
uniform float z;
varying vec2 t;
varying float u;
void main() {
    vec2 d = o * smoothstep(z, z + 0.05, abs(u - y));
    gl_FragColor = texture2D(s, t) * 0.2270270
        + (texture2D(s, t + d * 0.4285714) + texture2D(s, t - d * 0.4285714)) * 0.3162162
        + (texture2D(s, t + d) + texture2D(s, t - d)) * 0.0702703;
}
