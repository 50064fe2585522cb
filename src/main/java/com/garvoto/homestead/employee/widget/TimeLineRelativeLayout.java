/*
 * A RelativeLayout that draws a vertical line the full height of the view at a set distance from
 * its left edge, behind its children. The drawable, position, width and padding handling come only
 * from XML attributes. Without a drawable, or with zero width, nothing extra is drawn.
 */
package com.garvoto.homestead.employee.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.RequiresApi;
import android.support.annotation.StyleRes;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.garvoto.homestead.employee.R;

public class TimeLineRelativeLayout extends RelativeLayout {
    private Drawable line_drawable;
    private int distance_left = 0;
    private int line_weight = 0;
    private boolean ignore_padding = false;

    public TimeLineRelativeLayout(Context context) {
        super(context);
        init(null, 0, 0);
    }

    public TimeLineRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0, 0);
    }

    public TimeLineRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TimeLineRelativeLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init(attrs, defStyle, defStyleRes);
    }

    private void init(AttributeSet attrs, @AttrRes int defStyle, @StyleRes int defStyleRes) {
        // ViewGroups skip onDraw by default; clearing the flag lets the line be drawn.
        setWillNotDraw(false);
        if (null != attrs) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TimeLineRelativeLayout, defStyle, defStyleRes);
            line_drawable = a.getDrawable(R.styleable.TimeLineRelativeLayout_line_tl_drawable);
            distance_left = a.getDimensionPixelSize(R.styleable.TimeLineRelativeLayout_distance_left, distance_left);
            line_weight = a.getDimensionPixelSize(R.styleable.TimeLineRelativeLayout_line_weight, line_weight);
            ignore_padding = a.getBoolean(R.styleable.TimeLineRelativeLayout_ignore_padding_tl, ignore_padding);
            a.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // onDraw runs after the background and before the children are drawn, so the line sits
        // over the background and under the children.
        super.onDraw(canvas);
        if (null != line_drawable && line_weight > 0) {
            // The left edge is measured from the view edge when ignore_padding is set, otherwise
            // from the left padding. Distance 20, padding 16 and weight 2 put the line at x 36 to
            // 38.
            int left = distance_left + (ignore_padding ? 0 : getPaddingLeft());
            // Saves a copy of the drawable's bounds and restores it after drawing.
            Rect rect = line_drawable.copyBounds();
            line_drawable.setBounds(left, 0, left + line_weight, getMeasuredHeight());
            line_drawable.draw(canvas);
            line_drawable.setBounds(rect);
        }
    }
}
