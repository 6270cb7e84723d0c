package com.solvidor.bluecamera.camera_blur;

import android.graphics.Bitmap;

/**
 * Receives one rendered frame on the GL thread. The bitmap is recycled as soon as this returns,
 * so anything kept must be copied.
 */
public interface FrameCallback {
    void onFrameReady(Bitmap bitmap);
}
