/*
 * A TextView that, when it has a dot drawable and a positive dot size, draws only a dot centred in
 * the view in place of its text. Otherwise it draws like a normal TextView. The drawable and size
 * come from XML attributes or from the setters.
 */
package com.garvoto.homestead.employee.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.AttrRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StyleRes;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.garvoto.homestead.employee.R;

public class TimeLineDot extends AppCompatTextView {
    private Drawable dot_drawable;
    private int dot_size = 0;

    public TimeLineDot(Context context) {
        super(context);
        init(null, 0, 0);
    }

    public TimeLineDot(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0, 0);
    }

    public TimeLineDot(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle, 0);
    }

    private void init(AttributeSet attrs, @AttrRes int defStyle, @StyleRes int defStyleRes) {
        // Clears the will-not-draw flag so onDraw is called.
        setWillNotDraw(false);
        if (null != attrs) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TimeLineDot, defStyle, defStyleRes);
            dot_drawable = a.getDrawable(R.styleable.TimeLineDot_dot_drawable);
            dot_size = a.getDimensionPixelSize(R.styleable.TimeLineDot_dot_size, dot_size);
            a.recycle();
        }
    }

    public Drawable getDot_drawable() {
        return dot_drawable;
    }

    public void setDot_drawable(@DrawableRes int resId) {
        setDot_drawable(getContext().getResources().getDrawable(resId));
    }

    public void setDot_drawable(Drawable dot_drawable) {
        this.dot_drawable = dot_drawable;
        invalidate();
    }

    public int getDot_size() {
        return dot_size;
    }

    public void setDot_size(int dot_size) {
        // The new size is not drawn until the view is next redrawn.
        this.dot_size = dot_size;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is skipped in this branch, so the text is not drawn while the dot is.
        if (null != dot_drawable && dot_size > 0) {
            final int width = getMeasuredWidth();
            final int height = getMeasuredHeight();
            final int cx = width / 2;
            final int cy = height / 2;
            // Integer halving: dot_size 9 gives r 4 and an 8 by 8 dot.
            int r = dot_size / 2;
            // copyBounds takes a separate copy of the old bounds, so they can be restored after
            // drawing at the centre.
            Rect rect = dot_drawable.copyBounds();
            dot_drawable.setBounds(cx - r, cy - r, cx + r, cy + r);
            dot_drawable.draw(canvas);
            dot_drawable.setBounds(rect);
        } else {
            super.onDraw(canvas);
        }
    }
}
