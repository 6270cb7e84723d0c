/*
 * Draws a circular brush preview centred in the view, with a radius from a stored ratio times
 * TouchImageViewnew.resRatio. Each onDraw recomputes the radius, resizes the view's own
 * FrameLayout params to fit the circle plus a margin, and draws the circle path from a BrushSize.
 * The view must sit in a FrameLayout because its layout params are cast to that type.
 */
package com.solvidor.bluecamera.blurcamera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class BrushViewNew extends View {

    BrushSize brushSize;
    float opacity, ratioRadius;
    boolean isBrushSize = true;
    public BrushViewNew(Context context) {
        super(context);

        initMyView();
    }

    public BrushViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);

        initMyView();
    }

    public BrushViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initMyView();
    }

    public void initMyView(){
        this.brushSize=new BrushSize();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();
        // Skips drawing before the first layout, while the size is still zero.
        if (width == 0 || height == 0) return;
        float pivotX = (float) width / 2;
        float pivotY = (float) height / 2;

        // For example ratioRadius 50 and resRatio 1.2 give radius 30, so the view is resized to
        // 100 by 100: diameter 60 plus 40.
        float radius = (ratioRadius * TouchImageViewnew.resRatio) / 2;
        int r = (int) radius;
        // Resizes only when the truncated radius is at least 1; setLayoutParams requests a new
        // layout with the new size.
        if (2 * r > 1) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
            params.width = params.height = (int) (2 * radius) + 40;
            setLayoutParams(params);
        }
        brushSize.setCircle(pivotX, pivotY, radius, Path.Direction.CCW);
        canvas.drawPath(brushSize.getPath(), brushSize.getPaint());
        // isBrushSize starts true, so only the outer paint is drawn unless it is cleared.
        if (!isBrushSize)
            canvas.drawPath(brushSize.getPath(), brushSize.getInnerPaint());
    }

    public void setShapeOpacity(float f) {
        this.opacity = f;
    }

    /**
     * Only stores the ratio; the circle changes on the next onDraw.
     */
    public void setShapeRadiusRatio(float f) {
        this.ratioRadius = f;
    }
}
