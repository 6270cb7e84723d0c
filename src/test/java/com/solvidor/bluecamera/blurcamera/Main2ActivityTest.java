/*
 * Follows the blur mode from StartActivity through the crop screen into Main2Activity and checks
 * how the editor is wired up. Its camera view must draw the crop left in Utils.bits, its overlay
 * must point back at the activity, the shutter must read Save, and the blur seek bar must feed the
 * camera view's blur radius.
 */
package com.solvidor.bluecamera.blurcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Button;
import android.widget.SeekBar;

import com.solvidor.bluecamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Main2ActivityTest {

    @Test
    public void blurButtonThenCropShowsTheCroppedPhotoWithOverlayAndBlurControl() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.blure).performClick();
        Utils.cutbm = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888); // the photo the gallery picked
        Crop2Activity crop = Robolectric.buildActivity(Crop2Activity.class).setup().get();
        crop.findViewById(R.id.save).performClick();
        // The save's intent is read from the crop activity and replayed into a new Main2Activity,
        // since Robolectric does not start the next screen on its own.
        Intent next = shadowOf(crop).getNextStartedActivity();
        assertEquals(Main2Activity.class.getName(), next.getComponent().getClassName());

        Main2Activity photo = Robolectric.buildActivity(Main2Activity.class, next).setup().get();
        assertSame(Utils.bits, photo.cameraView.sourceBitmap);
        assertSame(photo, photo.overlayView.mainActivity);
        assertEquals("Save", ((Button) photo.findViewById(R.id.shutter)).getText().toString());
        ((SeekBar) photo.findViewById(R.id.seek_blur)).setProgress(80);
        // Progress 80, set just before, must reach the camera view as a radius of 0.8.
        assertEquals(0.8f, photo.cameraView.blurRadius, 0.001f);
    }
}
