package com.solvidor.bluecamera.blurcamera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows a photo over its blurred copy: the view starts with the blurred copy, and a drag paints
 * circles of the brush size that reveal the sharp photo. The photo is fitted into the view.
 */
public class TouchImageViewnew extends AppCompatImageView {

    /** Scale from the photo's pixels to the view's pixels; BrushViewNew sizes its preview by it. */
    public static float resRatio = 1f;

    private Bitmap result;
    private Canvas resultCanvas;
    private final Paint sharpPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // Brush diameter in photo pixels, the same ratio BrushViewNew is given.
    private float brushRatio = 50f;
    private float lastX, lastY;

    public TouchImageViewnew(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public TouchImageViewnew(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    /** Shows blurred; brushing reveals photo (both the same size). */
    public void setPhoto(Bitmap photo, Bitmap blurred) {
        result = blurred.copy(Bitmap.Config.ARGB_8888, true);
        resultCanvas = new Canvas(result);
        sharpPaint.setShader(new BitmapShader(photo, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        sharpPaint.setStrokeCap(Paint.Cap.ROUND);
        setImageBitmap(result);
    }

    public void setBrushRatio(float ratio) {
        brushRatio = ratio;
    }

    /** The photo as shown: sharp where brushed, blurred elsewhere, at the photo's size. */
    public Bitmap getResult() {
        return result;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (result != null) {
            float[] values = new float[9];
            getImageMatrix().getValues(values);
            resRatio = values[Matrix.MSCALE_X];
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (result == null) return false;
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        float[] p = {event.getX(), event.getY()};
        inverse.mapPoints(p);
        float radius = brushRatio / 2;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                sharpPaint.setStyle(Paint.Style.FILL);
                resultCanvas.drawCircle(p[0], p[1], radius, sharpPaint);
                break;
            case MotionEvent.ACTION_MOVE:
                // A round-capped line as wide as the brush: the circles swept from the last point.
                sharpPaint.setStyle(Paint.Style.STROKE);
                sharpPaint.setStrokeWidth(brushRatio);
                resultCanvas.drawLine(lastX, lastY, p[0], p[1], sharpPaint);
                break;
            default:
                return true;
        }
        lastX = p[0];
        lastY = p[1];
        invalidate();
        return true;
    }
}
