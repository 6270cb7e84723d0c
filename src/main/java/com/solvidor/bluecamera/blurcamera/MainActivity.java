package com.solvidor.bluecamera.blurcamera;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.solvidor.bluecamera.R;
import com.solvidor.bluecamera.camera_blur.FrameCallback;


/**
 * Live camera blur. CameraView blurs the preview outside a sharp band and OverlayView draws the
 * band's guides from blurSettings. Dragging on the preview moves the band, the seek bar sets the
 * blur and the shutter saves the next rendered frame into "Blur Camera". Main2Activity reuses all
 * of it for the cropped photo.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * What OverlayView draws: the preview rectangle in view pixels, and the focus line and band
     * half-width in its -1..1 space (-1 at the top of the preview), the same values CameraView
     * gets as offsetY and offsetZ.
     */
    public static class BlurSettings {
        public int viewTop, viewHeight, viewLeft, viewWidth;
        public float focusPosition = 0f;
        public float focusWidth = 0.15f;
        // The outer guides sit 0.05 / scale beyond the band, where blur.glsl reaches full blur.
        public float scale = 1f;
    }

    public BlurSettings blurSettings = new BlurSettings();
    CameraView cameraView;
    OverlayView overlayView;
    SeekBar seekBlur;
    Button shutter;

    /**
     * The preview rectangle is known only after CameraView has drawn a frame, and changes with the
     * preview size, so it is read again while the screen shows.
     */
    final Runnable refreshOverlay = new Runnable() {
        @Override
        public void run() {
            updateViewRect();
            overlayView.postDelayed(this, 250);
        }
    };

    /**
     * Runs on the GL thread with a bitmap that is recycled right after, so a copy is saved.
     */
    final FrameCallback saveFrame = new FrameCallback() {
        @Override
        public void onFrameReady(Bitmap bitmap) {
            final Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, false);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Utils.saveImage(MainActivity.this, copy);
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        cameraView = (CameraView) findViewById(R.id.cameraView);
        overlayView = (OverlayView) findViewById(R.id.overlayView);
        seekBlur = (SeekBar) findViewById(R.id.seek_blur);
        shutter = (Button) findViewById(R.id.shutter);

        // blurStrength 0.8 makes CameraView's final colour matrix the identity.
        cameraView.blurStrength = 0.8f;
        cameraView.blurRadius = seekBlur.getProgress() / 100f;
        cameraView.offsetY = blurSettings.focusPosition;
        cameraView.offsetZ = blurSettings.focusWidth;

        seekBlur.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                cameraView.blurRadius = progress / 100f;
                cameraView.requestRender();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        overlayView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                updateViewRect();
                blurSettings.focusPosition = (event.getY() - blurSettings.viewTop) / blurSettings.viewHeight * 2f - 1f;
                cameraView.offsetY = blurSettings.focusPosition;
                cameraView.requestRender();
                overlayView.invalidate();
                return true;
            }
        });

        shutter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraView.setFrameCallback(saveFrame);
            }
        });
    }

    /**
     * The picture CameraView draws: the live camera here, the photo in Main2Activity.
     */
    void openSource() {
        cameraView.openCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraView.onResume();
        openSource();
        overlayView.post(refreshOverlay);
    }

    @Override
    protected void onPause() {
        overlayView.removeCallbacks(refreshOverlay);
        cameraView.closeCamera();
        cameraView.onPause();
        super.onPause();
    }

    /**
     * Copies the rectangle CameraView last drew the preview into (the whole view before the first
     * frame) into blurSettings, and redraws the guides when it moved.
     */
    void updateViewRect() {
        int left = 0;
        int top = 0;
        int width = cameraView.getWidth();
        int height = cameraView.getHeight();
        if (cameraView.viewportWidth > 0) {
            left = cameraView.viewportX;
            width = cameraView.viewportWidth;
            height = cameraView.viewportHeight;
            // GL counts viewport rows from the bottom of the view.
            top = cameraView.getHeight() - cameraView.viewportY - height;
        }
        if (left != blurSettings.viewLeft || top != blurSettings.viewTop
                || width != blurSettings.viewWidth || height != blurSettings.viewHeight) {
            blurSettings.viewLeft = left;
            blurSettings.viewTop = top;
            blurSettings.viewWidth = width;
            blurSettings.viewHeight = height;
            overlayView.invalidate();
        }
    }

}
