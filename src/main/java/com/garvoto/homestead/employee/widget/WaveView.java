/*
 * Draws two filled waves, back then front, each from its own shift, and redraws whenever phase
 * changes. startAnimation() builds a ValueAnimator whose update listener copies each animated
 * value into phase and calls invalidate(), so onDraw() uses the new shift on the next frame. Both
 * waves share one Path, which is reset before each wave is traced.
 */
package com.garvoto.homestead.employee.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Two white sine waves filled down to the bottom edge, drawn under the header of the mine page.
 * startAnimation() moves the waves sideways for a few seconds; isAnimating() tells whether that
 * run is still going.
 */
public class WaveView extends View {
    private static final long DURATION = 3000;
    private final Paint frontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private ValueAnimator animator;
    /** Horizontal shift of the waves in radians. */
    private float phase;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        frontPaint.setColor(Color.WHITE);
        backPaint.setColor(Color.argb(0x80, 0xFF, 0xFF, 0xFF));
    }

    public boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    public void startAnimation() {
        // From 0 to 4π is two full periods of the wave, so the last frame looks like the first and
        // the waves stop without a jump.
        animator = ValueAnimator.ofFloat(0f, (float) (4 * Math.PI));
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawn first so the front wave covers it; the π/2 offset puts it a quarter of a wave away
        // from the front one.
        drawWave(canvas, backPaint, phase + (float) Math.PI / 2);
        drawWave(canvas, frontPaint, phase);
    }

    private void drawWave(Canvas canvas, Paint paint, float shift) {
        int w = getWidth();
        int h = getHeight();
        // For h = 100 the curve runs between y 25 and 75, so the lower quarter of the view is
        // always filled.
        float amplitude = h / 4f;
        float baseline = h / 2f;
        path.reset();
        path.moveTo(0, h);
        for (int x = 0; x <= w; x += 4) {
            path.lineTo(x, baseline + amplitude * (float) Math.sin(2 * Math.PI * x / w + shift));
        }
        path.lineTo(w, h);
        path.close();
        canvas.drawPath(path, paint);
    }
}
