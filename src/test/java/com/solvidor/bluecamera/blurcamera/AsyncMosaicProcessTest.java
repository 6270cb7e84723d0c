/*
 * Checks the mosaic filter on a 5 x 3 red ramp drawn with Robolectric's native graphics, both by
 * calling makeMosaic directly and through its asynchronous entry points. The direct call checks
 * that each block becomes the mean of only the pixels it really covers, including the narrower
 * blocks at the right and bottom edges. The async tests poll the main looper until the listener
 * fires, and check that both results and failures arrive on the main thread.
 */
package com.solvidor.bluecamera.blurcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AsyncMosaicProcessTest {

    /** 5 x 3, red channel = 10 * x + 100 * y. */
    static Bitmap ramp() {
        Bitmap b = Bitmap.createBitmap(5, 3, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 3; y++)
            for (int x = 0; x < 5; x++)
                b.setPixel(x, y, Color.rgb(10 * x + 100 * y, 0, 0));
        return b;
    }

    @Test
    public void blocksTakeTheMeanOfTheirRealPixels() {
        // Worked block means: the top-left 2 x 2 is (0 + 10 + 100 + 110) / 4 = 55; the one-column
        // right edge averages 40 and 140 to 90; the one-row block under it is just 240.
        Bitmap m = new AsyncMosaicProcess().makeMosaic(ramp(), 1); // raised to 2
        int[][] red = {{55, 55, 75, 75, 90}, {55, 55, 75, 75, 90}, {205, 205, 225, 225, 240}};
        for (int y = 0; y < 3; y++)
            for (int x = 0; x < 5; x++)
                assertEquals("red at " + x + "," + y, red[y][x], Color.red(m.getPixel(x, y)));
    }

    @Test
    public void asyncResultArrivesOnTheMainThreadAndTheSourceIsRecycled() throws Exception {
        Bitmap src = ramp();
        // One-element arrays let the anonymous listener write results back, because it can only
        // capture effectively final locals.
        Bitmap[] out = new Bitmap[1];
        Thread[] on = new Thread[1];
        AsyncMosaicProcess.executeAsyncMosaic(src, 2, new AsyncMosaicProcess.OnMosaicProcessFinishListener() {
            public void mosaicProcessFinish(Bitmap dst) {
                out[0] = dst;
                on[0] = Thread.currentThread();
            }

            public void mosaicProcessException(String e) {
            }
        }, true);
        // Polls up to 500 times, 10 ms apart, idling the main looper each round so the result
        // posted from the worker thread gets delivered.
        for (int i = 0; i < 500 && out[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Looper.getMainLooper().getThread(), on[0]);
        // Pixel (3, 2) lies in the bottom-middle block, where 220 and 230 average to 225.
        assertEquals(225, Color.red(out[0].getPixel(3, 2)));
        assertTrue(src.isRecycled());
    }

    @Test
    public void aFailedMosaicIsAlsoReportedOnTheMainThread() throws Exception {
        Thread[] on = new Thread[1];
        AsyncMosaicProcess task = new AsyncMosaicProcess() {
            @Override
            public Bitmap makeMosaic(Bitmap srcBitmap, int size) {
                throw new IllegalStateException("Can't call getPixels() on a recycled bitmap");
            }
        };
        task.setData(ramp(), 2, new AsyncMosaicProcess.OnMosaicProcessFinishListener() {
            public void mosaicProcessFinish(Bitmap dst) {
            }

            public void mosaicProcessException(String e) {
                on[0] = Thread.currentThread();
            }
        }, false);
        task.execute();
        for (int i = 0; i < 500 && on[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Looper.getMainLooper().getThread(), on[0]);
    }
}
