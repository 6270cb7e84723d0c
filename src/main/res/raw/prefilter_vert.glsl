#version 100
// Quad position p (-1..1) to texture coordinates 0..1.
attribute vec2 p;
varying vec2 t;
void main() {
    t = p * 0.5 + 0.5;
    gl_Position = vec4(p, 0.0, 1.0);
}
