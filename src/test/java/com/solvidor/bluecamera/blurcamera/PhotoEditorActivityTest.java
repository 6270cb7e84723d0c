/*
 * Tests PhotoEditorActivity, the editor opened after a crop, on a 360 x 760 dp xhdpi screen, which
 * is 720 x 1520 px. open leaves a two-colour photo in Utils.bits, as the crop screen does, and
 * lays the window out by hand so the views get real sizes. The long test walks through the menus,
 * checking what each control shows in the main and background image views, then visits the sticker
 * list and saves. The other tests cover the back dialog and the blur and shadow filters, with
 * worked sizes.
 */
package com.solvidor.bluecamera.blurcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.solvidor.bluecamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.util.Random;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class PhotoEditorActivityTest {
    Application app = RuntimeEnvironment.getApplication();

    /** A 600 x 400 photo: blue left half, green right half, a white square in the middle. */
    static Bitmap photo() {
        Bitmap b = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        Paint p = new Paint();
        c.drawColor(Color.BLUE);
        p.setColor(Color.GREEN);
        c.drawRect(300, 0, 600, 400, p);
        p.setColor(Color.WHITE);
        // The white square spans 250 to 350 across and 150 to 250 down, covering the seam between
        // the two halves.
        c.drawRect(250, 150, 350, 250, p);
        return b;
    }

    /** Leaves what Crop2Activity's save leaves (the crop in Utils.bits) and sends its intent. */
    ActivityController<PhotoEditorActivity> open() {
        Utils.bits = photo();
        Intent fromCrop = new Intent(app, PhotoEditorActivity.class);
        // The intent carries no extras; the editor takes its photo from Utils.bits.
        ActivityController<PhotoEditorActivity> c = Robolectric.buildActivity(PhotoEditorActivity.class, fromCrop).setup();
        layout(c.get());
        return c;
    }

    static void layout(Activity a) {
        View d = a.getWindow().getDecorView();
        int w = a.getResources().getDisplayMetrics().widthPixels, h = a.getResources().getDisplayMetrics().heightPixels;
        // Measuring the decor view exactly at display size and then laying it out gives the views
        // and RecyclerView children their sizes without a real window pass.
        d.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, w, h);
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Asserting again after the loop turns a timeout into a failure instead of a silent pass.
        assertTrue(done.getAsBoolean());
    }

    static Bitmap shown(ImageView v) {
        // Returns null when nothing is shown; otherwise the drawable is taken to be a
        // BitmapDrawable.
        return v.getDrawable() == null ? null : ((BitmapDrawable) v.getDrawable()).getBitmap();
    }

    static void tapItem(Activity a, int list, int position) {
        // Laying out first makes the RecyclerView bind its holders, so
        // findViewHolderForAdapterPosition can find the item.
        layout(a);
        RecyclerView rv = a.findViewById(list);
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.stickerItem).performClick();
    }

    void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    @Test
    public void everyControlChangesThePhotoAndSaveKeepsTheSticker() throws Exception {
        ActivityController<PhotoEditorActivity> c = open();
        PhotoEditorActivity a = c.get();
        ImageView main = a.findViewById(R.id.ImageMain), back = a.findViewById(R.id.overlayImage);
        Bitmap photo = Utils.bits;
        assertSame(photo, shown(main));

        click(a, R.id.ll_popular);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_popular_menu).getVisibility());
        click(a, R.id.ll_blur);
        // Keeps the first blur so the test can show that moving the seek bar to 80 redraws the
        // background.
        Bitmap light = shown(back);
        SeekBar seek = a.findViewById(R.id.seek_blur);
        assertEquals(View.VISIBLE, seek.getVisibility());
        seek.setProgress(80);
        assertFalse(light.sameAs(shown(back)));

        click(a, R.id.ll_mosaic);
        Bitmap blurred = shown(back);
        waitFor(() -> shown(back) != blurred);
        Thread.sleep(300); // the tap's second mosaic (setProgress fired the first)
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(405, shown(back).getWidth());
        assertNotSame(photo, shown(main));
        click(a, R.id.ll_shadow);
        // 410 fits the Shadowfilter arithmetic further down with a 15 px shadow: 600 × 430 / 630 +
        // 0.5 gives 410 once truncated.
        assertEquals(410, shown(main).getHeight());
        click(a, R.id.ll_overlay);
        assertFalse(photo.sameAs(shown(main)));
        click(a, R.id.ll_reset);
        // Reset must bring back the very same photo object and clear the background.
        assertSame(photo, shown(main));
        assertNull(shown(back));

        click(a, R.id.ll_gradient);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_color_gradient).getVisibility());
        tapItem(a, R.id.rv_color_gradient, 1);
        assertSame(PhotoEditorActivity.bgGradient.get(1), shown(back));
        click(a, R.id.color_back1);
        assertEquals(View.GONE, a.findViewById(R.id.ll_color_gradient).getVisibility());

        click(a, R.id.ll_Background);
        tapItem(a, R.id.rv_background, 0);
        assertSame(PhotoEditorActivity.bgArray.get(0), shown(back));
        tapItem(a, R.id.rv_background, 2);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_color_background).getVisibility());
        tapItem(a, R.id.rv_color_background, 3);
        // The background is filled with colors[3], so its corner pixel equals that colour.
        assertEquals(PhotoEditorActivity.colors[3], shown(back).getPixel(0, 0));
        click(a, R.id.color_back);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rv_background).getVisibility());

        click(a, R.id.ll_edit);
        click(a, R.id.ll_zoom);
        assertEquals(1.5f, main.getScaleX(), 0f);
        click(a, R.id.ll_Zoom_in);
        // ll_Zoom_in sets the scale back to 1 after ll_zoom's 1.5.
        assertEquals(1f, main.getScaleY(), 0f);
        click(a, R.id.ll_rotate);
        assertEquals(90f, main.getRotation(), 0f);
        click(a, R.id.ll_horizontal);
        click(a, R.id.ll_vertical);
        // The horizontal and vertical flips each negate one scale.
        assertEquals(-1f, main.getScaleX(), 0f);
        assertEquals(-1f, main.getScaleY(), 0f);
        click(a, R.id.ll_none);
        // ll_none undoes the flips, so the product of the two scales is 1 again.
        assertEquals(1f, main.getScaleX() * main.getScaleY(), 0f);

        click(a, R.id.ll_position);
        click(a, R.id.layout1);
        assertEquals(ImageView.ScaleType.CENTER, main.getScaleType());
        click(a, R.id.layout2);
        assertEquals(ImageView.ScaleType.FIT_CENTER, main.getScaleType());
        click(a, R.id.layout3);
        // layout3 sets the photo's height to the screen width: 360 dp at xhdpi is 720 px.
        assertEquals(720, main.getLayoutParams().height);
        assertEquals(ImageView.ScaleType.CENTER_CROP, main.getScaleType());

        click(a, R.id.ll_Sticker);
        Intent toList = shadowOf(app).getNextStartedActivity();
        // The editor is paused while the sticker list is in front, as the platform would do, and
        // resumed once the list finishes.
        c.pause();
        StrickerListActivity list = Robolectric.buildActivity(StrickerListActivity.class, toList).setup().get();
        RecyclerView grid = list.findViewById(R.id.stickerList);
        // The sticker list fills its adapter later, so the test waits for its 4 items.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 4);
        tapItem(list, R.id.stickerList, 0);
        assertTrue(list.isFinishing());
        c.resume();
        // Lays the window out again after resuming, before the save reads the views.
        layout(a);

        click(a, R.id.im_save);
        assertEquals("Photo Save", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Blur Camera").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
        Bitmap png;
        try (FileInputStream in = new FileInputStream(saved[0])) {
            png = BitmapFactory.decodeStream(in);
        }
        // The saved PNG keeps the 720 px height set by layout3.
        assertEquals(720, png.getHeight());
        // Its centre, halfway across and at row 360 (half of 720), must be opaque magenta, showing
        // the sticker was drawn into the save.
        assertEquals(0xFFFF00FF, png.getPixel(png.getWidth() / 2, 360));
    }

    @Test
    public void backDialogCancelsDiscardsOrSaves() {
        PhotoEditorActivity a = open().get();
        // Back opens a dialog with three choices: no, yes and save.
        a.onBackPressed();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.no).performClick();
        // No only dismisses the dialog, and the editor stays open.
        assertFalse(d.isShowing());
        assertFalse(a.isFinishing());

        Utils.shape = true;
        a.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(a.isFinishing());
        // Yes finishes without saving and clears Utils.shape, so no Blur Camera folder is created.
        assertFalse(Utils.shape);
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Blur Camera").exists());

        a = open().get();
        a.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.save).performClick();
        assertTrue(a.isFinishing());
        assertEquals(1, new File(Environment.getExternalStorageDirectory(), "Blur Camera").list().length);
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), home.getComponent().getClassName());
        // Save writes one file, finishes, and returns to StartActivity with exactly these two
        // flags.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
    }

    /** Sum of differences between horizontal neighbours inside the 1 px frame. */
    static long roughness(Bitmap b) {
        long sum = 0;
        // Reads only the low byte, which is the blue channel, and skips the outer 1 px; x stops at
        // width − 3 so that x + 1 stays inside the frame.
        for (int y = 1; y < b.getHeight() - 1; y++)
            for (int x = 1; x < b.getWidth() - 2; x++)
                sum += Math.abs((b.getPixel(x, y) & 0xFF) - (b.getPixel(x + 1, y) & 0xFF));
        return sum;
    }

    @Test
    public void blurPassesSmoothMoreAsTheScaleGrowsAndKeepTheFrame() {
        PhotoEditorActivity a = open().get();
        Bitmap check = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        // A fixed seed keeps the noise, and so the roughness comparisons, repeatable.
        Random noise = new Random(7);
        for (int y = 0; y < 400; y++)
            for (int x = 0; x < 400; x++)
                check.setPixel(x, y, Color.rgb(0, 0, noise.nextInt(256)));
        Utils.bits = check;
        ImageView back = a.findViewById(R.id.overlayImage);
        a.setBlurBackground(0f);
        assertTrue(check.sameAs(shown(back)));
        a.setBlurBackground(0.01f); // radius 0: no pass
        assertTrue(check.sameAs(shown(back)));
        a.setBlurBackground(0.1f);  // passes at 5, 2, 1
        Bitmap light = shown(back);
        // Each pass radius is half the previous one, rounded down, until it reaches 1.
        a.setBlurBackground(1f);    // passes at 55, 27, 13, 6, 3, 1
        Bitmap heavy = shown(back);
        // A larger scale runs more passes and must smooth more, and even the light blur must
        // smooth the noise.
        assertTrue(roughness(heavy) < roughness(light));
        assertTrue(roughness(light) < roughness(check));
        // Row 0 and column 0 must keep their original pixels, showing the passes leave the 1 px
        // frame untouched.
        for (int i = 0; i < 400; i++) {
            assertEquals(check.getPixel(i, 0), light.getPixel(i, 0));
            assertEquals(check.getPixel(0, i), heavy.getPixel(0, i));
        }

        Bitmap plain = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        plain.eraseColor(0xFF8040C0);
        Utils.bits = plain;
        a.setBlurBackground(1f);
        // Blurring a single colour must give back identical pixels.
        assertTrue(plain.sameAs(shown(back)));
    }

    @Test
    public void shadowInsetsThePhotoOverAHalo() {
        Bitmap red = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        // A shadow size of 0 returns the input bitmap itself.
        assertSame(red, PhotoEditorActivity.Shadowfilter(red, Color.BLACK, 0));

        Bitmap s = PhotoEditorActivity.Shadowfilter(red, Color.BLACK, 15);
        assertEquals(300, s.getWidth());
        assertEquals(209, s.getHeight()); // 300 * 230 / 330 + 0.5
        assertEquals(Color.RED, s.getPixel(150, 100));
        // The photo is inset by 15 px: (15, 15) is red while (14, 100) is not.
        assertEquals(Color.RED, s.getPixel(15, 15));
        int halo = s.getPixel(8, 100);
        // Halfway into the margin lies the halo, which is visible and black rather than red.
        assertTrue(Color.alpha(halo) > 0 && Color.red(halo) == 0);
        assertNotEquals(Color.RED, s.getPixel(14, 100));

        Bitmap tall = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        tall.eraseColor(Color.RED);
        Bitmap t = PhotoEditorActivity.Shadowfilter(tall, Color.BLACK, 15);
        assertEquals(200, t.getWidth());
        // A portrait photo keeps its 200 x 300 size, and its bottom edge sits 15 px inside the
        // border: row 284 is red and row 285 is not.
        assertEquals(300, t.getHeight());
        assertEquals(Color.RED, t.getPixel(100, 284));
        assertNotEquals(Color.RED, t.getPixel(100, 285));
    }
}
