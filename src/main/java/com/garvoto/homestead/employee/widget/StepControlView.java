/*
 * Inflates a layout holding a back control and a next control into this LinearLayout and forwards
 * their clicks to an IOnControlStep listener. Subclasses can swap the layout and the two view ids
 * by overriding getLayout, getBackId and getNextId. The listener field is read at click time, so
 * it can be set at any point after construction.
 */
package com.garvoto.homestead.employee.widget;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvoto.homestead.employee.R;

public class StepControlView extends LinearLayout {

    public interface IOnControlStep {
        void onBack();

        void onNext();
    }

    private IOnControlStep onControlStep;
    private View pre_step, next_step;

    public StepControlView(Context context) {
        super(context);
        init(context);
    }

    public StepControlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StepControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public StepControlView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Runs from the constructors, so overrides of getLayout, getBackId, getNextId and initView run
     * before a subclass's own field initializers and must not depend on them.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(getLayout(), this, true);
        initView();
    }

    protected void initView() {
        pre_step = findViewById(getBackId());
        // If the layout lacks the id, the view stays null and gets no listener, its getter returns
        // null, and its text setter does nothing.
        if (null != pre_step)
            pre_step.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != onControlStep)
                        onControlStep.onBack();
                }
            });
        next_step = findViewById(getNextId());
        if (null != next_step)
            next_step.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != onControlStep)
                        onControlStep.onNext();
                }
            });
    }

    public IOnControlStep getOnControlStep() {
        return onControlStep;
    }

    public void setOnControlStep(IOnControlStep onControlStep) {
        this.onControlStep = onControlStep;
    }

    public View getBackView() {
        return pre_step;
    }

    public View getNextView() {
        return next_step;
    }

    /**
     * Only applies when the back view is a TextView; returns this so calls can be chained.
     */
    public StepControlView setBackText(CharSequence cs) {
        if (null != pre_step && pre_step instanceof TextView)
            ((TextView) pre_step).setText(cs);
        return this;
    }

    public StepControlView setNextText(CharSequence cs) {
        if (null != next_step && next_step instanceof TextView)
            ((TextView) next_step).setText(cs);
        return this;
    }

    @IdRes
    protected int getBackId() {
        return R.id.tv_pre_step;
    }

    @LayoutRes
    protected int getLayout() {
        return R.layout.layout_step_control;
    }

    @IdRes
    protected int getNextId() {
        return R.id.tv_next_step;
    }
}
