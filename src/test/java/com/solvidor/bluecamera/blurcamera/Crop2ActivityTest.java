/*
 * Drives Crop2Activity the way the app reaches it, with a solid red photo left in Utils.cutbm, and
 * checks where its save leads and what it leaves in Utils.bits. The first test goes through each
 * mode button on StartActivity and past the gallery, so the crop screen must remember which mode
 * was chosen before it opened. The second test covers fitting the photo to the screen, rotation
 * and going back.
 */
package com.solvidor.bluecamera.blurcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.solvidor.bluecamera.R;
import com.solvidor.bluecamera.blurcamera.shapeblur.activity.ShapeBlurActivity;
import com.solvidor.bluecamera.com.gallery.HomeTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Crop2ActivityTest {
    Application app = RuntimeEnvironment.getApplication();

    /** Opens the crop screen as DisplayAlbumActivity does, with a decoded w x h photo in cutbm. */
    Crop2Activity crop(int w, int h) {
        Utils.cutbm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Utils.cutbm.eraseColor(Color.RED);
        return Robolectric.buildActivity(Crop2Activity.class, new Intent(app, Crop2Activity.class)).setup().get();
    }

    @Test
    public void saveOpensTheScreenOfTheModeChosenOnStart() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        int[] buttons = {R.id.pip, R.id.blure, R.id.auto_bg_changer};
        Class<?>[] targets = {ShapeBlurActivity.class, Main2Activity.class, PhotoEditorActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            start.findViewById(buttons[i]).performClick();
            // Each mode first opens the gallery, HomeTab; the crop screen is then built directly,
            // as if a photo had been picked.
            assertEquals(HomeTab.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

            Crop2Activity crop = crop(300, 200);
            crop.findViewById(R.id.save).performClick();
            assertEquals(targets[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            // The centre of the saved crop must still come from the red photo.
            assertEquals(Color.RED, Utils.bits.getPixel(Utils.bits.getWidth() / 2, Utils.bits.getHeight() / 2));
        }
    }

    @Test
    public void cropFitsTheScreenRotateTurnsAQuarterBackCloses() {
        Crop2Activity crop = crop(600, 400);
        int screenWidth = app.getResources().getDisplayMetrics().widthPixels;
        // On start the photo is scaled to the screen width and keeps its 3 : 2 shape, so 600 x 400
        // becomes the screen width by width × 2 / 3.
        assertEquals(screenWidth, Utils.cutbm.getWidth());
        assertEquals(screenWidth * 2 / 3, Utils.cutbm.getHeight());

        crop.findViewById(R.id.save).performClick();
        assertTrue(Utils.bits.getWidth() > Utils.bits.getHeight());
        // Rotating swaps the crop's orientation, so a landscape result turns portrait on the next
        // save.
        crop.findViewById(R.id.rotate).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the crop window is laid out again
        crop.findViewById(R.id.save).performClick();
        assertTrue(Utils.bits.getWidth() < Utils.bits.getHeight());

        crop.findViewById(R.id.btnback).performClick();
        assertTrue(crop.isFinishing());
    }
}
