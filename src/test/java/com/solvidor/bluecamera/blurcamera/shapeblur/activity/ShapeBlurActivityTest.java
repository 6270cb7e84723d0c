/*
 * Checks the shape blur editor end to end with native graphics: a random black and white photo
 * placed in Utils.maincrop is shown blurred. A brush drag restores the sharp photo along its path,
 * and save writes a PNG holding both parts. diff gives the mean red-channel distance from the
 * photo over a rectangle, which separates blurred greys from exact black and white.
 */
package com.solvidor.bluecamera.blurcamera.shapeblur.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.SeekBar;

import org.robolectric.RuntimeEnvironment;

import com.solvidor.bluecamera.R;
import com.solvidor.bluecamera.blurcamera.BrushViewNew;
import com.solvidor.bluecamera.blurcamera.TouchImageViewnew;
import com.solvidor.bluecamera.blurcamera.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

/**
 * Native mode gives real Bitmap and Canvas pixel work, which the blur and brush checks read pixel
 * by pixel.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShapeBlurActivityTest {

    /** Mean difference of the red channel from the photo over a rect; ~0 sharp, large blurred. */
    static double diff(Bitmap shown, Bitmap photo, int l, int t, int r, int b) {
        // A pixel blurred to mid grey (128) against black (0) or white (255) adds about 128, so a
        // fully blurred area scores near 128 and a restored one near 0.
        long sum = 0;
        for (int y = t; y < b; y++)
            for (int x = l; x < r; x++)
                sum += Math.abs(Color.red(shown.getPixel(x, y)) - Color.red(photo.getPixel(x, y)));
        // The bounds are half-open, covering x from l to r-1 and y from t to b-1; an empty rect
        // divides 0 by 0.0 and returns NaN.
        return sum / (double) ((r - l) * (b - t));
    }

    @Test
    public void brushRestoresSharpAreasAndSaveWritesThem() throws Exception {
        // Noise: blurring it turns black and white into greys.
        Bitmap photo = Bitmap.createBitmap(240, 160, Bitmap.Config.ARGB_8888);
        // A fixed seed gives the same noise, and so the same scores, on every run.
        Random random = new Random(7);
        for (int y = 0; y < 160; y++)
            for (int x = 0; x < 240; x++)
                photo.setPixel(x, y, random.nextBoolean() ? Color.WHITE : Color.BLACK);
        // What Crop2Activity leaves for the PIP path, and the intent it sends.
        Utils.maincrop = photo;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShapeBlurActivity.class);
        ShapeBlurActivity activity = Robolectric.buildActivity(ShapeBlurActivity.class, intent).setup().get();
        // Runs the main-thread work still pending after setup, so the blurred result is ready
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        TouchImageViewnew view = activity.findViewById(R.id.touchImage);
        Bitmap shown = view.getResult();
        // The rect 30..210 by 30..130 stays clear of the borders; a mean above 60 means the photo
        // is shown blurred.
        assertTrue(diff(shown, photo, 30, 30, 210, 130) > 60);
        // resRatio is the scale that fits the 240 by 160 photo in the view, the smaller of the
        // width and height ratios.
        assertEquals(Math.min(view.getWidth() / 240f, view.getHeight() / 160f), TouchImageViewnew.resRatio, 0.01);

        // The size bar sets the preview: ratio progress + 10, circle of ratio * resRatio.
        SeekBar seek = activity.findViewById(R.id.seek_size);
        BrushViewNew brush = activity.findViewById(R.id.brushView);
        // Progress 30 gives a ratio of 40, so the expected width is (int)(40 * resRatio) + 40, for
        // example 120 when resRatio is 2.
        seek.setProgress(30);
        shadowOf(Looper.getMainLooper()).idle();
        // The width is checked after the brush view has drawn once, on an offscreen 400 by 400
        // canvas.
        brush.draw(new android.graphics.Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));
        assertEquals((int) (40 * TouchImageViewnew.resRatio) + 40, brush.getLayoutParams().width);

        // Drag along photo y = 80 from x = 60 to 180 with a 40 px brush.
        float[] pts = {60, 80, 120, 80, 180, 80};
        // Touches arrive in view space, so the photo points are mapped through the image matrix in
        // place.
        view.getImageMatrix().mapPoints(pts);
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            // Event i uses point min(i, 2): DOWN at x 60, MOVEs at 120 and 180, and UP again at
            // 180.
            int p = Math.min(i, 2) * 2;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, actions[i], pts[p], pts[p + 1], 0));
        }
        // shown was fetched before the drag, so the brush shows here only through the bitmap
        // getResult returned. A 40 px brush on y = 80 covers 70..90, which is sharp again, while
        // 120..150 stays blurred.
        assertTrue(diff(shown, photo, 60, 70, 180, 90) < 3);
        assertTrue(diff(shown, photo, 30, 120, 210, 150) > 60);

        activity.findViewById(R.id.shape_save).performClick();
        // One save must leave exactly one file in the Blur Camera folder under external storage.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Blur Camera").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
        byte[] bytes = Files.readAllBytes(saved[0].toPath());
        Bitmap png = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // The PNG is saved at photo size, 240 wide, not view size, so the same photo rects apply
        // to it.
        assertEquals(240, png.getWidth());
        assertTrue(diff(png, photo, 60, 70, 180, 90) < 3);
        assertTrue(diff(png, photo, 30, 120, 210, 150) > 60);

        activity.findViewById(R.id.shape_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
