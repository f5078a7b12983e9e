/*
 * Strokes a round-capped 270-degree arc in a box fixed at construction. It draws in its own
 * coordinates from 0 to width and height and ignores getBounds. isSizeChanged compares a size with
 * the one it was built for.
 */
package com.lb.library.progress;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A three-quarter ring centred in a w x h box, drawn with the given stroke; CommenProgressView
 * rotates it.
 */
public class ProgressDrawable extends Drawable {
    private final int width;
    private final int height;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval;

    public ProgressDrawable(int width, int height, int strokePx) {
        this.width = width;
        this.height = height;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokePx);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(0xFF2196F3);
        // The radius is half the smaller side less the whole stroke, and since the stroke
        // straddles the path, half a stroke is left spare: 100 × 80 with stroke 8 gives radius 32
        // and an oval from (18, 8) to (82, 72).
        float radius = Math.min(width, height) / 2f - strokePx;
        oval = new RectF(width / 2f - radius, height / 2f - radius, width / 2f + radius, height / 2f + radius);
    }

    public boolean isSizeChanged(int width, int height) {
        return this.width != width || this.height != height;
    }

    @Override
    public void draw(Canvas canvas) {
        // 0 degrees is three o'clock and the sweep runs clockwise to twelve, so the top-right
        // quarter stays open.
        canvas.drawArc(oval, 0, 270, false, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
