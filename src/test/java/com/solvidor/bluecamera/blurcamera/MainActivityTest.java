/*
 * Tests the live camera screen reached from the editor home's Camera button, with Robolectric's
 * ShadowCamera acting as the device camera. With a back camera present, it checks that the camera
 * opens with its orientation, that a touch on the overlay moves the focus, that the shutter writes
 * the next frame as a PNG under Blur Camera, and that pausing releases the camera. With no camera,
 * a toast must tell the user.
 */
package com.solvidor.bluecamera.blurcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.solvidor.bluecamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    /** The editor home's Camera button, with the permissions it asks for granted. */
    static ActivityController<MainActivity> openFromCameraButton() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.imageViews).performClick();
        shadowOf(start).getNextStartedActivity(); // the camera permission request sent after the start
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Returns the controller rather than the activity, so a test can pause it later.
        return Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    @Test
    public void opensTheBackCameraDragMovesTheBandShutterSavesTheFrame() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Orientation 90 is what displayRotation must report after opening.
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        // Robolectric keeps one Parameters per camera id; a real camera also lists its white balances.
        Camera camera = Camera.open(0);
        camera.getParameters().set("whitebalance-values", "auto,daylight");
        camera.release();
        ActivityController<MainActivity> controller = openFromCameraButton();
        MainActivity main = controller.get();
        // Runs the main looper's pending work before the camera and the toast are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.cameraView.camera);
        assertNull(ShadowToast.getLatestToast());
        assertEquals(90, main.cameraView.displayRotation);

        // Before the first frame the preview rectangle is the whole view: 3/4 down is +0.5.
        float y = main.overlayView.getHeight() * 0.75f;
        long now = SystemClock.uptimeMillis();
        // A single down event must set the blur settings' focus position and the camera view's
        // vertical offset to the same value.
        main.overlayView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        assertEquals(0.5f, main.blurSettings.focusPosition, 0.01f);
        assertEquals(0.5f, main.cameraView.offsetY, 0.01f);

        // After the shutter, the next frame delivered through frameCallback is what must end up in
        // the file.
        main.findViewById(R.id.shutter).performClick();
        Bitmap frame = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.BLUE);
        main.cameraView.frameCallback.onFrameReady(frame);
        frame.recycle(); // as CameraView does once the callback returns
        // The file is read after the frame was recycled, so the save must have finished inside the
        // callback.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Blur Camera").listFiles();
        assertEquals(1, saved.length);
        byte[] bytes = Files.readAllBytes(saved[0].toPath());
        Bitmap png = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // The 8 x 6 frame must decode back at width 8, with blue at its centre (4, 3).
        assertEquals(8, png.getWidth());
        assertEquals(Color.BLUE, png.getPixel(4, 3));

        // Pausing must release the camera and clear the reference to it.
        controller.pause();
        assertNull(main.cameraView.camera);
    }

    @Test
    public void withoutACameraTheUserIsTold() {
        // Removing all camera info makes opening the camera fail.
        ShadowCamera.clearCameraInfo();
        MainActivity main = openFromCameraButton().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(main.cameraView.camera);
        // Only the start of the toast text is checked.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Can't open the camera"));
    }
}
