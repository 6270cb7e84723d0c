package com.solvidor.bluecamera.blurcamera;

import android.os.Bundle;

import com.solvidor.bluecamera.R;

/**
 * Photo blur: MainActivity's screen with the cropped photo (Utils.bits) in place of the camera.
 */
public class Main2Activity extends MainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shutter.setText(R.string.blur_save);
    }

    @Override
    void openSource() {
        cameraView.setBitmap(Utils.bits);
    }
}
