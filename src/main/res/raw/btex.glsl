#version 100
// As quad, plus u: the height in OverlayView's -1..1 space, -1 at the top of the picture.
attribute vec2 p;
varying vec2 t;
varying float u;
void main() {
    t = p * 0.5 + 0.5;
    u = -p.y;
    gl_Position = vec4(p, 0.0, 1.0);
}
