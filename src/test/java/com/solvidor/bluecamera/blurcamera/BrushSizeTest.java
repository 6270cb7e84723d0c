/*
 * Draws a BrushViewNew inside a 200 x 200 frame and checks two things: the preview circle's radius
 * follows the ratio scaled by TouchImageViewnew.resRatio, and the view's layout size follows that
 * radius.
 */
package com.solvidor.bluecamera.blurcamera;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrushSizeTest {

    @Test
    public void previewCircleFollowsRatioAndReplacesTheLastOne() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        BrushViewNew view = new BrushViewNew(parent.getContext());
        parent.addView(view, new FrameLayout.LayoutParams(200, 200));
        view.layout(0, 0, 200, 200);
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));

        // BrushViewNew's own example: ratio 40 at resRatio 1.5 gives radius 30 and a 100 px view.
        TouchImageViewnew.resRatio = 1.5f;
        view.setShapeRadiusRatio(40);
        view.draw(canvas);
        RectF bounds = new RectF();
        // The path bounds sit on the view's middle, 100, plus or minus the radius: 100 ± 30.
        view.brushSize.getPath().computeBounds(bounds, true);
        assertEquals(new RectF(70, 70, 130, 130), bounds);
        assertEquals(100, view.getLayoutParams().width);

        // A second ratio must replace the first circle rather than add to it. At 1.5, a ratio of
        // 20 gives radius 15, bounds 85 to 115 and a 70 px view; both cases fit 2 × radius + 40.
        view.setShapeRadiusRatio(20);
        view.draw(canvas);
        view.brushSize.getPath().computeBounds(bounds, true);
        assertEquals(new RectF(85, 85, 115, 115), bounds);
        assertEquals(70, view.getLayoutParams().height);
    }
}
