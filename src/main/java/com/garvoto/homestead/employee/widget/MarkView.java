/*
 * Draws a horizontal row of spaceCount equal slots that show a score between 0 and max_score.
 * Slots are filled from the left with a highlight drawable and the rest with an empty drawable,
 * and the boundary slot is split at a pixel position. Settings come from XML attributes in init or
 * from the setters. onMeasure can resize the view so slots come out square, onDraw turns cur_score
 * into whole and partial slots, and onTouchEvent maps a touch x back to a score. All three share
 * the padding-bounded content area and getSpaceWidth, and every score change goes through
 * setCur_score.
 */
package com.garvoto.homestead.employee.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.garvoto.homestead.employee.R;

public class MarkView extends View {

    /**
     * Values for scale_type, read by onMeasure: FIT_XY keeps the measured size, SCALE_X derives
     * width from height, and SCALE_Y derives height from slot width.
     */
    public static final int SCALE_TYPE_FIT_XY = 1;
    public static final int SCALE_TYPE_SCALE_X = 2;
    public static final int SCALE_TYPE_SCALE_Y = 3;

    public interface IOnValueChanged {
        void onValueChanged(MarkView v, int newValue);
    }

    /**
     * Called by setCur_score on every call, including from init and touches, with the clamped
     * value even when it did not change.
     */
    private IOnValueChanged onValueChanged;
    /**
     * Number of slots; 0 makes getSpaceWidth return 0, so onDraw draws nothing and a touch inside
     * the content sets the score to 0.
     */
    private int spaceCount = 11;
    /**
     * Gap in pixels between neighbouring slots, taken off the content width before it is split
     * into slots.
     */
    private int spaceDelta = 0;
    private int cur_score = 0;
    private int max_score = 1000;
    private boolean editable = true;
    private int scale_type = SCALE_TYPE_FIT_XY;
    private Drawable spaceDrawableHighlight = null;
    private Drawable spaceDrawableEmpty = null;


    public MarkView(Context context) {
        super(context);
        init(null, 0);
    }

    public MarkView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public MarkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MarkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs, defStyleAttr);
    }

    private void init(AttributeSet attrs, int defStyleAttr) {
        if (null != attrs) {
            // Slot count, slot drawables and gap come from the FixedInputText attribute set; scale
            // type, scores and editable come from MarkView's own.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MarkView, defStyleAttr, 0);
            TypedArray stypedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FixedInputText, defStyleAttr, 0);

            spaceCount = stypedArray.getInt(R.styleable.FixedInputText_spaceCount, spaceCount);
            scale_type = a.getInt(R.styleable.MarkView_scale_type, scale_type);
            // cur_score is clamped here against max_score as it stands, the default 1000, because
            // the max_score attribute is read only afterwards.
            setCur_score(a.getInt(R.styleable.MarkView_cur_score, cur_score));
            spaceDrawableHighlight = stypedArray.getDrawable(R.styleable.FixedInputText_spaceDrawableHighlight);
            spaceDrawableEmpty = stypedArray.getDrawable(R.styleable.FixedInputText_spaceDrawableEmpty);
            spaceDelta = stypedArray.getDimensionPixelOffset(R.styleable.FixedInputText_spaceDelta, spaceDelta);
            setMax_score(a.getInt(R.styleable.MarkView_max_score, max_score));
            editable = a.getBoolean(R.styleable.MarkView_editable, editable);
            a.recycle();
        }
    }

    public int getSpaceCount() {
        return spaceCount;
    }

    public void setSpaceCount(int spaceCount) {
        this.spaceCount = spaceCount;
    }

    public int getSpaceDelta() {
        return spaceDelta;
    }

    public void setSpaceDelta(int spaceDelta) {
        this.spaceDelta = spaceDelta;
    }

    public int getCur_score() {
        return cur_score;
    }

    public void setCur_score(int cur_score) {
        // Clamps to [0, max_score]; with max_score 1000, -5 becomes 0 and 1200 becomes 1000.
        // Callers invalidate to redraw.
        this.cur_score = Math.max(0, Math.min(cur_score, max_score));
        if (null != onValueChanged)
            onValueChanged.onValueChanged(this, this.cur_score);
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public int getMax_score() {
        return max_score;
    }

    public void setMax_score(int max_score) {
        // The floor of 1 keeps the per-slot score in onDraw and onTouchEvent above zero. cur_score
        // is left as it is, so it may exceed a lowered maximum until it is set again.
        this.max_score = Math.max(1, max_score);
    }

    public int getScale_type() {
        return scale_type;
    }

    public void setScale_type(int scale_type) {
        this.scale_type = scale_type;
    }

    public Drawable getSpaceDrawableHighlight() {
        return spaceDrawableHighlight;
    }

    public void setSpaceDrawableHighlight(Drawable spaceDrawableHighlight) {
        this.spaceDrawableHighlight = spaceDrawableHighlight;
    }

    public Drawable getSpaceDrawableEmpty() {
        return spaceDrawableEmpty;
    }

    public void setSpaceDrawableEmpty(Drawable spaceDrawableEmpty) {
        this.spaceDrawableEmpty = spaceDrawableEmpty;
    }

    public IOnValueChanged getOnValueChanged() {
        return onValueChanged;
    }

    public void setOnValueChanged(IOnValueChanged onValueChanged) {
        this.onValueChanged = onValueChanged;
    }

    /**
     * Single Rect reused by every onDraw for the clip bounds.
     */
    private Rect rectClip = new Rect();

    @Override
    protected void onDraw(Canvas canvas) {
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();
        final int start_x = getPaddingLeft();
        final int end_x = width - getPaddingRight();
        final int start_y = getPaddingTop();
        final int end_y = height - getPaddingBottom();
        final int space_width = getSpaceWidth(start_x, end_x);

        // Also guards the divisions below, since spaceCount 0 gives space_width 0.
        if (0 == space_width || end_y - start_y == 0)
            return;

        // s is the score per slot. With max_score 1000, spaceCount 10, cur_score 250 and
        // space_width 40: s is 100, fixed_count 2, float_score 50 and float_width 20 pixels.
        final float s = ((float) max_score / (float) spaceCount);
        final int fixed_count = (int) (cur_score / s);
        final float fixed_score = fixed_count * s;
        final float float_score = (cur_score - fixed_score);
        final int float_width = Math.round(space_width * (float_score / s));
        // A score that fills no slot and no pixel of one (cur_score 0, or 1 of 1000) draws every
        // slot empty.
        boolean space_highlight = (float_width > 0 || fixed_count > 0);

        // 剪切最高分范围
        if (float_width != 0) {
            // Right edge of the highlighted part; in the example, with start_x 0 and spaceDelta 4,
            // this is 0 + 80 + 8 + 20 = 108, partway into slot 2.
            int float_right = start_x + space_width * fixed_count + spaceDelta * fixed_count + float_width;
            rectClip.set(start_x, start_y, float_right, end_y);
            canvas.clipRect(rectClip, Region.Op.REPLACE);
        }

        // Slots sit at the same positions that onTouchEvent tests against.
        for (int i = 0; i < spaceCount; i++) {
            Drawable d;
            if (space_highlight) {
                d = this.spaceDrawableHighlight;
            } else {
                d = this.spaceDrawableEmpty;
            }
            if (null == d)
                continue;

            Rect b = d.getBounds();
            int left = (i * space_width) + start_x + (i * spaceDelta);
            int right = left + space_width;
            d.setBounds(left, start_y, right, end_y);
            d.draw(canvas);
            d.setBounds(b);

            // With no partial slot, the drawable switches to empty after the last full slot, index
            // fixed_count - 1.
            if (0 == float_width) {
                if ((i + 1) == fixed_count)
                    space_highlight = false;

            } else {
                // The boundary slot was just drawn highlighted and clipped to its filled part.
                // Stepping i back redraws that slot with the empty drawable clipped to the rest,
                // so in the example slot 2 is highlighted over 88..108 and empty over 108..128.
                if (i == fixed_count && space_highlight) {
                    i--;

                    // 这里取消原有剪切范围，然后剪切没有高亮的范围
                    rectClip.set(rectClip.right, start_y, end_x, end_y);
                    canvas.clipRect(rectClip, Region.Op.REPLACE);
                    space_highlight = false;
                }
            }
        }
    }


    public int getSpaceWidth(int start_x, int end_x) {
        // Content width minus the spaceCount - 1 gaps, split with integer division. For 200
        // pixels, 10 slots and a gap of 4: (200 - 36) / 10 = 16, leaving 4 pixels unused on the
        // right.
        return (spaceCount == 0) ? 0 : (end_x - start_x - spaceDelta * (spaceCount - 1)) / spaceCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        final int start_x = getPaddingLeft();
        final int end_x = width - getPaddingRight();
        final int start_y = getPaddingTop();
        final int end_y = height - getPaddingBottom();
        // Starts from the size super.onMeasure chose and replaces at most one dimension.
        switch (scale_type) {
            case SCALE_TYPE_SCALE_X:
                // Each slot gets the content height as its width; 5 slots, content height 30, gap
                // 4 and no padding give 150 + 16 = 166.
                width = start_x + spaceCount * (end_y - start_y) + spaceDelta * (spaceCount - 1) + getPaddingRight();
                break;

            case SCALE_TYPE_SCALE_Y:
                // Height becomes the slot width computed from the measured width.
                height = start_y + getSpaceWidth(start_x, end_x) + getPaddingBottom();
                break;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the event unconsumed when the view is not editable.
        if (!editable)
            return false;
        Log.e("MarkView", "" + event.getAction());
        float mx = event.getX(), my = event.getY();
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();
        final int start_x = getPaddingLeft();
        final int end_x = width - getPaddingRight();
        final int start_y = getPaddingTop();
        final int end_y = height - getPaddingBottom();
        int space_width = getSpaceWidth(start_x, end_x);
        // Outside the content, a touch to the left sets 0 and a touch to the right sets max_score.
        // A touch above or below within the width leaves the score unchanged.
        if (mx < start_x || mx > end_x || my < start_y || my > end_y) {
            if (mx < start_x) {
                setCur_score(0);
            } else if (mx > end_x) {
                setCur_score(max_score);
            }
            invalidate();
            return true;
        } else if (space_width == 0) {
            setCur_score(0);
            return true;
        }


        // A touch in a gap between slots matches no slot, so the score is unchanged but the event
        // is still consumed.
        for (int i = 0; i < spaceCount; i++) {
            int left = (i * space_width) + start_x + (i * spaceDelta);
            int right = left + space_width;
            if (mx >= (float) left && mx <= (float) right) {
                float ps = (float) max_score / spaceCount;
                // The score is the whole slots before this one plus the touched fraction of this
                // slot; with ps 100, halfway into slot 2 gives 250.
                ps = i * ps + (mx - left) / (right - left) * ps;
                // Rounds up, so 250.3 becomes 251.
                setCur_score(((int) ps < ps) ? ((int) ps + 1) : (int) ps);
                invalidate();
                return true;
            }
        }
        return true;
    }
}
