package com.solvidor.bluecamera.camera_blur;

import android.widget.Toast;

import com.solvidor.bluecamera.R;
import com.solvidor.bluecamera.blurcamera.CameraView;

/**
 * Run on the UI thread when the camera can't be opened: tells the user why.
 */
public class CameraErrorRunnable implements Runnable {
    CameraView cameraView;
    Throwable error;

    public CameraErrorRunnable(CameraView cameraView, Throwable error) {
        this.cameraView = cameraView;
        this.error = error;
    }

    @Override
    public void run() {
        Toast.makeText(cameraView.getContext(),
                cameraView.getContext().getString(R.string.camera_error) + ": " + error.getMessage(),
                Toast.LENGTH_LONG).show();
    }
}
