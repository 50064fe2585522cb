// Stand-in for HappyBubble (com.xujiaji.happybubble, not served by any registry): a white rounded bubble with a pointer on one side.
package com.xujiaji.happybubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.FrameLayout;

/**
 * Holds the bubble's content; BubbleDialog tells it which side the pointer is on and where along
 * that side it points.
 */
public class BubbleLayout extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int lookLength;
    private int lookWidth;
    private int bubbleRadius;
    private BubbleDialog.Position look = BubbleDialog.Position.TOP;
    private int lookPosition;

    public BubbleLayout(Context context) {
        super(context);
        setWillNotDraw(false);
        paint.setColor(Color.WHITE);
        float density = context.getResources().getDisplayMetrics().density;
        lookLength = Math.round(12 * density);
        lookWidth = Math.round(12 * density);
        bubbleRadius = Math.round(8 * density);
        setLook(look, 0);
    }

    /** How far the pointer sticks out, in pixels. */
    public void setLookLength(int lookLength) {
        this.lookLength = lookLength;
        setLook(look, lookPosition);
    }

    /** How wide the pointer is at its base, in pixels. */
    public void setLookWidth(int lookWidth) {
        this.lookWidth = lookWidth;
        invalidate();
    }

    public void setBubbleRadius(int bubbleRadius) {
        this.bubbleRadius = bubbleRadius;
        setLook(look, lookPosition);
    }

    /**
     * Puts the pointer on the given side at position pixels from the left or top edge, and keeps
     * the content clear of the pointer and the corners.
     */
    void setLook(BubbleDialog.Position look, int position) {
        this.look = look;
        this.lookPosition = position;
        int pad = bubbleRadius / 2;
        setPadding(pad + (look == BubbleDialog.Position.RIGHT ? lookLength : 0),
                pad + (look == BubbleDialog.Position.BOTTOM ? lookLength : 0),
                pad + (look == BubbleDialog.Position.LEFT ? lookLength : 0),
                pad + (look == BubbleDialog.Position.TOP ? lookLength : 0));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The pointer is on the side of the bubble that faces the clicked view: a bubble shown
        // BOTTOM of the view points up, and so on.
        float w = getWidth();
        float h = getHeight();
        RectF body = new RectF(look == BubbleDialog.Position.RIGHT ? lookLength : 0,
                look == BubbleDialog.Position.BOTTOM ? lookLength : 0,
                w - (look == BubbleDialog.Position.LEFT ? lookLength : 0),
                h - (look == BubbleDialog.Position.TOP ? lookLength : 0));
        path.reset();
        path.addRoundRect(body, bubbleRadius, bubbleRadius, Path.Direction.CW);
        float half = lookWidth / 2f;
        float along = Math.max(bubbleRadius + half, Math.min(lookPosition,
                (look == BubbleDialog.Position.TOP || look == BubbleDialog.Position.BOTTOM ? w : h) - bubbleRadius - half));
        switch (look) {
            case BOTTOM:
                path.moveTo(along - half, body.top);
                path.lineTo(along, 0);
                path.lineTo(along + half, body.top);
                break;
            case TOP:
                path.moveTo(along - half, body.bottom);
                path.lineTo(along, h);
                path.lineTo(along + half, body.bottom);
                break;
            case RIGHT:
                path.moveTo(body.left, along - half);
                path.lineTo(0, along);
                path.lineTo(body.left, along + half);
                break;
            case LEFT:
                path.moveTo(body.right, along - half);
                path.lineTo(w, along);
                path.lineTo(body.right, along + half);
                break;
        }
        path.close();
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
