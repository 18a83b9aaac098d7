package com.example.administrator.ui_sdk.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.example.administrator.ui_sdk.DisplayUtil;
import com.example.administrator.ui_sdk.MemoryHandler;

/**
 * A spinning arc: start() spins it, setStop(turns) lets it finish that many turns, then it stops
 * and tells its MemoryHandler onLoadingChanged(true).
 */
public class CircleWaiting extends View
{
    private static final int STEP_DEGREES = 12;
    private static final int FRAME_MS = 16;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private MemoryHandler handler = null;
    private boolean running = false;
    private int angle = 0;
    /** Steps left before stopping; -1 while it spins on. */
    private int stepsLeft = -1;

    private final Runnable tick = new Runnable()
    {
        @Override
        public void run()
        {
            angle = (angle + STEP_DEGREES) % 360;
            invalidate();
            if (stepsLeft > 0 && --stepsLeft == 0)
            {
                stopped();
            }
            else
            {
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public CircleWaiting(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DisplayUtil.dip2px(context, 3));
        paint.setColor(0xFF1E88E5);
    }

    public void setAnimationState(MemoryHandler handler)
    {
        this.handler = handler;
    }

    public void start()
    {
        stepsLeft = -1;
        if (!running)
        {
            running = true;
            post(tick);
        }
    }

    public void setStop(int turns)
    {
        if (!running)
        {
            stopped();
            return;
        }
        stepsLeft = Math.max(1, turns * 360 / STEP_DEGREES);
    }

    private void stopped()
    {
        running = false;
        removeCallbacks(tick);
        if (handler != null)
        {
            handler.onLoadingChanged(true);
        }
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth();
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(oval, angle, 270, false, paint);
    }
}
