package com.qmuiteam.qmui.widget.roundwidget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Stand-in for QMUI's QMUIRoundButton: a button with fully rounded ends, filled with the colour
 * background the layout gives or else outlined in its text colour; half transparent while pressed
 * or disabled.
 */
public class QMUIRoundButton extends Button {

    private final GradientDrawable round = new GradientDrawable();

    public QMUIRoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() instanceof ColorDrawable) {
            round.setColor(((ColorDrawable) getBackground()).getColor());
        } else {
            round.setColor(0);
            round.setStroke(Math.round(getResources().getDisplayMetrics().density), getCurrentTextColor());
        }
        setBackground(round);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        round.setCornerRadius(Math.min(w, h) / 2f);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        setAlpha(pressed || !isEnabled() ? 0.5f : 1f);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(isPressed() || !enabled ? 0.5f : 1f);
    }
}
