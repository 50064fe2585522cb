/*
 * A RecyclerView holder that turns a click on its row into an AdapterView.OnItemClickListener
 * call, and offers chainable setters that find a child view by id and set its text, text colour,
 * image or visibility. Each setter returns the holder, so one bind can chain several calls, and an
 * id of 0 targets the row view itself. If the row has no background, the constructor gives it the
 * theme's selectable-item background.
 */
package com.garvoto.homestead.employee.adapter;

import android.content.res.Resources;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

public class SmartViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * -1 means no fallback position is set; onClick uses this value only when getAdapterPosition
     * reports a negative position.
     */
    private int mPosition = -1;
    private final AdapterView.OnItemClickListener mListener;

    public SmartViewHolder(View itemView, AdapterView.OnItemClickListener listener) {
        super(itemView);
        mListener = listener;
        itemView.setOnClickListener(this);
        // Only rows without a background get the theme background, so a background set in the
        // layout is kept.
        if (itemView.getBackground() == null) {
            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = itemView.getContext().getTheme();
            // Padding is saved here and restored after setBackgroundResource, because setting a
            // background drawable can replace the view's padding with the drawable's own.
            int padTop = itemView.getPaddingTop();
            int padBottom = itemView.getPaddingBottom();
            int padLeft = itemView.getPaddingLeft();
            int padRight = itemView.getPaddingRight();
            // If the theme does not resolve the attribute, the row keeps a null background.
            if (theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)) {
                itemView.setBackgroundResource(typedValue.resourceId);
            }
            itemView.setPadding(padLeft, padTop, padRight, padBottom);
        }

    }


    public void setPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    @Override
    public void onClick(View view) {
        if (mListener != null) {
            // getAdapterPosition returns NO_POSITION (-1) while the holder is unbound or an
            // adapter update is pending, which leads to the mPosition fallback.
            int position = getAdapterPosition();
            if (position >= 0) {
                // The parent argument is null because a RecyclerView is not an AdapterView, so
                // listeners must not use it.
                mListener.onItemClick(null, view, position, getItemId());
            } else if (mPosition > -1) {
                mListener.onItemClick(null, view, mPosition, getItemId());
            }
        }

    }

    /**
     * 根据给定的ID查找到该VIew
     *
     * @param viewId
     * @return
     */
    private View findViewById(int viewId) {
        // An id of 0 returns the row itself, so text(0, ...) works when the row is itself a
        // TextView.
        return viewId == 0 ? itemView : itemView.findViewById(viewId);
    }


    /**
     * 给定的ID查找出来的TextView设置text，如果该ID不是TextView会没反应
     *
     * @param viewId
     * @param text
     * @return
     */
    public SmartViewHolder text(int viewId, CharSequence text) {
        // A missing id yields null and a view of another type fails instanceof, so both cases are
        // silently ignored.
        View v = findViewById(viewId);
        if (v instanceof TextView) {
            ((TextView) v).setText(text);
        }
        return this;
    }

    /**
     * 给定的ID查找出来的TextView设置text，如果该ID不是TextView会没反应
     *
     * @param viewId
     * @param strId
     * @return
     */
    public SmartViewHolder text(int viewId, @StringRes int strId) {
        View v = findViewById(viewId);
        if (v instanceof TextView) {
            ((TextView) v).setText(strId);
        }
        return this;
    }

    /**
     * 给定的ID查找出来的TextView设置textColor，如果该ID不是TextView会没反应
     *
     * @param viewId
     * @param colorId
     * @return
     */
    public SmartViewHolder textColorId(int viewId, int colorId) {
        View v = findViewById(viewId);
        if (v instanceof TextView) {
            ((TextView) v).setTextColor(ContextCompat.getColor(v.getContext(), colorId));
        }
        return this;
    }
    /**
     * 给定的ID查找出来的ImageView设置resId，如果该ID不是ImageView会没反应
     *
     * @param viewId
     * @param resId  图片ID
     * @return
     */
    public SmartViewHolder image(int viewId, int resId) {
        View v = findViewById(viewId);
        if (v instanceof ImageView) {
            ((ImageView) v).setImageResource(resId);
        }
        return this;
    }

    /**
     * 设置指定id的控件不可见
     *
     * @param resId
     * @return
     */
    public SmartViewHolder gone(int resId) {
        View v = findViewById(resId);
        // A missing id does nothing rather than throwing.
        if (v != null) {
            v.setVisibility(View.GONE);
        }
        return this;
    }

    /***
     * 设置指定id的控件可见
     *
     * @param resId
     * @return
     */
    public SmartViewHolder visible(int resId) {
        View v = findViewById(resId);
        if (v != null) {
            v.setVisibility(View.VISIBLE);
        }
        return this;
    }
}
