/*
 * Draws the focus guides over the camera preview, using the blur settings held by the hosting
 * MainActivity. The draw override picks five positions: a centre line, two band edges and two
 * fainter outer lines. It hands each one to drawGuide, which maps the position into the preview
 * rectangle. drawGuide then strokes a dark and a white line, or a white circle in radial mode.
 */
package com.solvidor.bluecamera.blurcamera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class OverlayView  extends View {
    Paint paint;
    Context context;
    MainActivity mainActivity;
    int radius;

    float strokeUnit;


    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint();
        this.context = context;
        // Negative means the stroke unit is not computed yet; drawGuide fills it in on its first
        // call and reuses it afterwards.
        strokeUnit = -1;

        if ( context instanceof MainActivity ) {
            mainActivity = (MainActivity)context;
        }
    }

    /**
     * Opacity scales the stroke widths, not the alpha, so fainter guides come out thinner rather
     * than more transparent.
     */
    private void drawGuide( Canvas canvas, float u, float opacity )
    {
        if ( strokeUnit < 0 ) {
            strokeUnit = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        }

        int top = mainActivity.blurSettings.viewTop ;
        int height = mainActivity.blurSettings.viewHeight;

        int x = mainActivity.blurSettings.viewLeft;
        int w = mainActivity.blurSettings.viewWidth;

        // Maps u from -1..1 onto the preview height: with top 100, height 1000 and u 0.2, y = 100
        // + 1000 * 0.6 = 700, while u -1 gives the top edge.
        float y = top + height * ( u * 0.5f + 0.5f );

        // The dark underlay is three times the white width, so a full-opacity guide lays 6 dp of
        // shadow under 2 dp of white.
        paint.setStrokeWidth(strokeUnit*3*opacity );
        paint.setARGB( 120, 0, 0, 0 );
        paint.setAntiAlias(true);
        // STROKE also applies to the radial circle, so it is drawn as an outline, not a filled
        // disc.
        paint.setStyle(Paint.Style.STROKE);

        if(!Utils.radial)
            canvas.drawLine(x, y, x+w, y, paint);

        paint.setStrokeWidth(strokeUnit*opacity);
        paint.setARGB( 255, 255,255,255 );

        // With Utils.radial set, y becomes the radius of a circle centred at half of Utils.width
        // and Utils.height, and no dark stroke is drawn.
        if(Utils.radial)
        {
            canvas.drawCircle(Utils.width/2,Utils.height/2,y,paint);
        }else
            canvas.drawLine(x, y, x+w, y, paint);

    }

    @Override
    public void draw(Canvas canvas)
    {
        super.draw(canvas);

        canvas.drawARGB(0,0,0,0);


        // Only a MainActivity host supplies blurSettings, so under any other context the view
        // draws nothing.
        if ( mainActivity != null ) {
            float y = mainActivity.blurSettings.focusPosition;
            float u = mainActivity.blurSettings.focusWidth;
            float scale = mainActivity.blurSettings.scale;

            drawGuide(canvas, y, 1.0f );
            drawGuide(canvas, y - u, 0.5f );
            drawGuide(canvas, y + u, 0.5f );

            // The outer lines sit 0.05 guide units beyond the band edges, divided by scale: at
            // scale 2 they are 0.025 further out.
            float offset = 0.05f / scale;
            drawGuide(canvas, y - u - offset, 0.25f );
            drawGuide(canvas, y + u + offset, 0.25f );
        }

    }
}
