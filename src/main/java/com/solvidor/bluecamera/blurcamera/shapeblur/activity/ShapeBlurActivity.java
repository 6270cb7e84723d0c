/*
 * Blurs Utils.maincrop once with PhotoEditorActivity.blurfast at radius 20 and hands both bitmaps
 * to TouchImageViewnew, which paints sharp areas over the blurred copy under the finger. One brush
 * size goes to both the editing view and the BrushViewNew preview, which is shown only while the
 * seek bar is being dragged. Save passes the view's result bitmap to Utils.saveImage.
 */
package com.solvidor.bluecamera.blurcamera.shapeblur.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.solvidor.bluecamera.R;
import com.solvidor.bluecamera.blurcamera.BrushViewNew;
import com.solvidor.bluecamera.blurcamera.PhotoEditorActivity;
import com.solvidor.bluecamera.blurcamera.TouchImageViewnew;
import com.solvidor.bluecamera.blurcamera.Utils;


/**
 * Shows Utils.maincrop over its blurred copy; brushing restores sharp areas, the seek bar sets the
 * brush size (previewed by BrushViewNew) and save writes the result under "Blur Camera".
 */
public class ShapeBlurActivity extends AppCompatActivity {

    static final int BLUR_RADIUS = 20;

    TouchImageViewnew touchImage;
    BrushViewNew brushView;
    SeekBar seekSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shape_blur);

        touchImage = (TouchImageViewnew) findViewById(R.id.touchImage);
        brushView = (BrushViewNew) findViewById(R.id.brushView);
        seekSize = (SeekBar) findViewById(R.id.seek_size);

        Bitmap photo = Utils.maincrop;
        // Utils.maincrop must hold a photo before this screen starts; the blurred copy is made
        // here in onCreate, on the UI thread.
        touchImage.setPhoto(photo, PhotoEditorActivity.blurfast(photo, BLUR_RADIUS));
        // Applies the seek bar's starting progress so the brush size matches the bar before the
        // first touch.
        setBrushRatio(seekSize.getProgress());

        seekSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setBrushRatio(progress);
                // The preview appears while the size changes and is hidden again when the bar is
                // released.
                brushView.setVisibility(View.VISIBLE);
                brushView.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                brushView.setVisibility(View.GONE);
            }
        });

        ((TextView) findViewById(R.id.shape_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.shape_save)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.saveImage(ShapeBlurActivity.this, touchImage.getResult());
            }
        });
    }

    // Progress 0 still gives a 10 px brush (diameter in photo pixels).
    void setBrushRatio(int progress) {
        // Both views get the same value, so the preview matches the brushed circles; for example,
        // progress 40 gives a 50 px brush.
        brushView.setShapeRadiusRatio(progress + 10);
        touchImage.setBrushRatio(progress + 10);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
