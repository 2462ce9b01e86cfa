/*
 * Draws a full grey ring and then a coloured arc over it. setProgress clamps the value and
 * invalidates the view, so onDraw redraws with the new sweep. Both paints use the one stroke width
 * set in the constructor.
 */
package com.telrivo.lan.tgf.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import ucz.erkuhh.ozhaoz.R;

/**
 * 环形进度：灰色底环上按 0–100 画出主色弧，从顶部顺时针。
 */
public class CircleProgressView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp converted to pixels, for example 16 px at density 2.
        float stroke = 8 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(ContextCompat.getColor(context, R.color.study_ring_track));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        // Round caps shape the two ends of the arc; the track is a closed circle and needs none.
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(ContextCompat.getColor(context, R.color.plan_primary));
    }

    /**
     * Values outside 0–100 are clamped.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = trackPaint.getStrokeWidth() / 2;
        // Inset by half the stroke so the stroke stays inside the view; a view that isn't square
        // gets an oval ring.
        bounds.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(bounds, 0, 360, false, trackPaint);
        // Canvas angles start at 3 o'clock and run clockwise, so -90 starts at the top, and
        // progress 25 sweeps 90 degrees. The float math keeps fractions, so progress 33 sweeps
        // 118.8 degrees.
        canvas.drawArc(bounds, -90, progress * 360f / 100, false, arcPaint);
    }
}
