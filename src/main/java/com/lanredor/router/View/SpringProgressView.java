/*
 * Draws a rounded horizontal bar. A light grey track fills the whole view, and a blue fill starts
 * at the left with a width equal to currentCount/maxCount of the view, clamped to 0..1. Each
 * setter stores its value and calls invalidate, so the bar redraws on the next frame.
 */
package com.lanredor.router.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal progress bar: currentCount of maxCount filled.
 */
public class SpringProgressView extends View {

    private float maxCount = 100f;
    private float currentCount = 0f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SpringProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxCount(float maxCount) {
        this.maxCount = maxCount;
        invalidate();
    }

    public void setCurrentCount(float currentCount) {
        this.currentCount = currentCount;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A corner radius of half the height makes both ends fully round.
        float radius = getHeight() / 2f;
        paint.setColor(0xFFDDDDDD);
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
        // A maxCount of zero or less draws no fill rather than dividing by it; for example, 150 of
        // 100 fills the whole width and -5 of 100 fills none.
        float part = maxCount > 0 ? Math.max(0f, Math.min(1f, currentCount / maxCount)) : 0f;
        paint.setColor(0xFF2E8BEF);
        rect.set(0, 0, getWidth() * part, getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
