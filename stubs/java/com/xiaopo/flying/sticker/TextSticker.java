// Stand-in for com.xiaopo.flying.sticker.TextSticker (the sticker library is not served): a
// sticker that draws its drawable at the drawable's own size and its text inside it, the text
// sized by resizeText between the min and max sizes so that it fits the drawable.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public class TextSticker {
    private final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final float density;
    private Drawable drawable;
    private String text = "";
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private float maxTextSize;
    private float minTextSize;
    private float x, y;
    private StaticLayout layout;

    public TextSticker(Context context) {
        density = context.getResources().getDisplayMetrics().scaledDensity;
        maxTextSize = 32 * density;
        minTextSize = 6 * density;
        textPaint.setTextSize(maxTextSize);
    }

    public TextSticker setDrawable(Drawable drawable) {
        this.drawable = drawable;
        drawable.setBounds(0, 0, getWidth(), getHeight());
        layout = null;
        return this;
    }

    public TextSticker setText(String text) {
        this.text = text == null ? "" : text;
        layout = null;
        return this;
    }

    /** Sizes in sp, as TextView takes them. */
    public TextSticker setMaxTextSize(float sp) {
        maxTextSize = sp * density;
        textPaint.setTextSize(maxTextSize);
        layout = null;
        return this;
    }

    public TextSticker setMinTextSize(float sp) {
        minTextSize = sp * density;
        return this;
    }

    public TextSticker setTextColor(int color) {
        textPaint.setColor(color);
        return this;
    }

    public TextSticker setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
        layout = null;
        return this;
    }

    /** Steps the text size down from the max until the text fits the drawable or the min is reached. */
    public TextSticker resizeText() {
        float size = maxTextSize;
        textPaint.setTextSize(size);
        layout = makeLayout();
        while (size > minTextSize && layout.getHeight() > getHeight()) {
            size = Math.max(minTextSize, size - 1);
            textPaint.setTextSize(size);
            layout = makeLayout();
        }
        return this;
    }

    private StaticLayout makeLayout() {
        int width = Math.max(1, getWidth());
        return StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, width).setAlignment(alignment).build();
    }

    public int getWidth() {
        return drawable == null ? 0 : drawable.getIntrinsicWidth();
    }

    public int getHeight() {
        return drawable == null ? 0 : drawable.getIntrinsicHeight();
    }

    float getX() {
        return x;
    }

    float getY() {
        return y;
    }

    void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    boolean contains(float px, float py) {
        return px >= x && px < x + getWidth() && py >= y && py < y + getHeight();
    }

    void draw(Canvas canvas) {
        canvas.save();
        canvas.translate(x, y);
        if (drawable != null) {
            drawable.draw(canvas);
        }
        if (layout == null) {
            layout = makeLayout();
        }
        canvas.translate(0, (getHeight() - layout.getHeight()) / 2f);
        layout.draw(canvas);
        canvas.restore();
    }
}
