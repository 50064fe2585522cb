// Stand-in for HappyBubble (com.xujiaji.happybubble, not served by any registry): a dialog that shows its content in a bubble next to the clicked view.
package com.xujiaji.happybubble;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * BubbleDialog's show() moves the content view into the bubble layout and picks a side: the one
 * last set, or, under Auto.AROUND, whichever of left, top, right and bottom has the most screen
 * room around the anchor (ties keep the earlier side). It then measures the bubble within the
 * screen, puts it on that side of the anchor with the offset, clamps it onto the screen and tells
 * the layout where along its edge the pointer falls. anchor() gives screen coordinates moved up by
 * the top of the visible display frame. The window is transparent and undimmed.
 */
public class BubbleDialog extends Dialog {

    /** Where the bubble sits relative to the clicked view. */
    public enum Position {
        LEFT, TOP, RIGHT, BOTTOM
    }

    private BubbleLayout bubbleLayout;
    private View contentView;
    private View clickedView;
    private int[] clickedPosition;
    private Position position = Position.TOP;
    private Auto auto;
    private int offset;

    public BubbleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        bubbleLayout = new BubbleLayout(context);
    }

    public BubbleDialog setBubbleContentView(View view) {
        contentView = view;
        return this;
    }

    public BubbleDialog setBubbleLayout(BubbleLayout bubbleLayout) {
        this.bubbleLayout = bubbleLayout;
        return this;
    }

    public BubbleDialog setClickedView(View view) {
        clickedView = view;
        return this;
    }

    /**
     * Points the bubble at (x, y) in the coordinates of the clicked view's parent, as View.getX()
     * and getY() give them, instead of at the whole clicked view.
     */
    public BubbleDialog setClickedPosition(int x, int y) {
        clickedPosition = new int[]{x, y};
        return this;
    }

    public BubbleDialog setPosition(Position position) {
        this.position = position;
        auto = null;
        return this;
    }

    public BubbleDialog autoPosition(Auto auto) {
        this.auto = auto;
        return this;
    }

    /**
     * Pixels between the clicked view and the pointer; negative values overlap the view.
     */
    public BubbleDialog setRelativeOffset(int offset) {
        this.offset = offset;
        return this;
    }

    @Override
    public void show() {
        if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        bubbleLayout.removeAllViews();
        bubbleLayout.addView(contentView);
        setContentView(bubbleLayout);

        DisplayMetrics screen = getContext().getResources().getDisplayMetrics();
        Rect anchor = anchor(screen);
        Position side = position;
        if (auto == Auto.AROUND) {
            int[] room = {anchor.left, anchor.top, screen.widthPixels - anchor.right, screen.heightPixels - anchor.bottom};
            int best = 0;
            for (int i = 1; i < room.length; i++) {
                if (room[i] > room[best]) {
                    best = i;
                }
            }
            side = Position.values()[best];
        }
        bubbleLayout.setLook(side, 0);
        bubbleLayout.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.AT_MOST));
        int w = bubbleLayout.getMeasuredWidth();
        int h = bubbleLayout.getMeasuredHeight();
        int x;
        int y;
        switch (side) {
            case LEFT:
                x = anchor.left - w - offset;
                y = anchor.centerY() - h / 2;
                break;
            case RIGHT:
                x = anchor.right + offset;
                y = anchor.centerY() - h / 2;
                break;
            case BOTTOM:
                x = anchor.centerX() - w / 2;
                y = anchor.bottom + offset;
                break;
            default:
                x = anchor.centerX() - w / 2;
                y = anchor.top - h - offset;
                break;
        }
        x = Math.max(0, Math.min(x, screen.widthPixels - w));
        y = Math.max(0, Math.min(y, screen.heightPixels - h));
        boolean vertical = side == Position.TOP || side == Position.BOTTOM;
        bubbleLayout.setLook(side, vertical ? anchor.centerX() - x : anchor.centerY() - y);

        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.x = x;
        params.y = y;
        params.width = w;
        params.height = h;
        window.setAttributes(params);
        super.show();
    }

    /**
     * The clicked view or point in the coordinates of the dialog's window; the middle of the
     * screen when neither is set.
     */
    private Rect anchor(DisplayMetrics screen) {
        if (clickedView == null) {
            return clickedPosition != null
                    ? new Rect(clickedPosition[0], clickedPosition[1], clickedPosition[0], clickedPosition[1])
                    : new Rect(screen.widthPixels / 2, screen.heightPixels / 2, screen.widthPixels / 2, screen.heightPixels / 2);
        }
        int[] location = new int[2];
        Rect anchor;
        if (clickedPosition != null && clickedView.getParent() instanceof View) {
            ((View) clickedView.getParent()).getLocationOnScreen(location);
            int px = location[0] + clickedPosition[0];
            int py = location[1] + clickedPosition[1];
            anchor = new Rect(px, py, px, py);
        } else {
            clickedView.getLocationOnScreen(location);
            anchor = new Rect(location[0], location[1],
                    location[0] + clickedView.getWidth(), location[1] + clickedView.getHeight());
        }
        Rect frame = new Rect();
        clickedView.getWindowVisibleDisplayFrame(frame);
        anchor.offset(0, -frame.top);
        return anchor;
    }
}
