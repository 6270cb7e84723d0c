package com.solvidor.bluecamera.blurcamera;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * The brush shape BrushViewNew previews: a circle path with an outline paint and a fill paint.
 */
public class BrushSize {

    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BrushSize() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
        paint.setColor(Color.WHITE);
        innerPaint.setStyle(Paint.Style.FILL);
        innerPaint.setColor(Color.argb(90, 255, 255, 255));
    }

    /** Replaces the path with one circle of the given centre and radius. */
    public void setCircle(float x, float y, float radius, Path.Direction direction) {
        path.reset();
        path.addCircle(x, y, radius, direction);
    }

    public Path getPath() {
        return path;
    }

    /** The outline. */
    public Paint getPaint() {
        return paint;
    }

    /** The fill. */
    public Paint getInnerPaint() {
        return innerPaint;
    }
}
