#version 100
// Quad position p (-1..1) to texture coordinates through the 2x2 matrix m: the diagonal m.xy
// scales each axis and m.zw takes the other axis, so a quarter turn of the camera or the
// bitmap's top-down rows can be undone.
attribute vec2 p;
uniform vec4 m;
varying vec2 t;
void main() {
    t = vec2(0.5) + m.xy * p + m.zw * p.yx;
    gl_Position = vec4(p, 0.0, 1.0);
}
