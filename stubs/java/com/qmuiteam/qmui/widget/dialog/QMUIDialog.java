/*
 * This stub lays out the message dialog in code with fixed sizes and colours, where QMUI styles it
 * from its theme; unlike QMUI's builder, it offers no title.
 */
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for QMUI's QMUIDialog: a white box with a message and a row of actions; each action
 * calls its listener with the dialog and the action's index.
 */
public class QMUIDialog extends Dialog {

    /** Action property that draws the action in red, for destructive actions. */
    public static final int ACTION_PROP_NEGATIVE = 2;

    public QMUIDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** Called when an action is clicked. */
    public interface ActionListener {
        void onClick(QMUIDialog dialog, int index);
    }

    public static class MessageDialogBuilder {
        private final Context context;
        private CharSequence message;
        private final List<Object[]> actions = new ArrayList<>();

        public MessageDialogBuilder(Context context) {
            this.context = context;
        }

        /** Sets the message. */
        public MessageDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public MessageDialogBuilder addAction(CharSequence text, ActionListener listener) {
            return addAction(0, text, 0, listener);
        }

        /**
         * The icon, if not 0, is drawn left of the text; prop ACTION_PROP_NEGATIVE draws the text
         * red.
         */
        public MessageDialogBuilder addAction(int iconRes, CharSequence text, int prop, ActionListener listener) {
            actions.add(new Object[]{iconRes, text, prop, listener});
            return this;
        }

        private QMUIDialog create() {
            final QMUIDialog dialog = new QMUIDialog(context);
            float density = context.getResources().getDisplayMetrics().density;
            int pad = (int) (20 * density);
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setPadding(pad, pad, pad, pad / 2);
            box.setMinimumWidth((int) (280 * density));
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(12 * density);
            box.setBackground(background);
            if (message != null) {
                TextView messageView = text(message, 16, Color.DKGRAY);
                messageView.setPadding(0, 0, 0, pad / 2);
                box.addView(messageView);
            }
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.END);
            for (int i = 0; i < actions.size(); i++) {
                Object[] action = actions.get(i);
                TextView actionView = text((CharSequence) action[1], 16,
                        (Integer) action[2] == ACTION_PROP_NEGATIVE ? Color.RED : 0xFF3385FF);
                actionView.setCompoundDrawablesRelativeWithIntrinsicBounds((Integer) action[0], 0, 0, 0);
                actionView.setPadding(pad / 2, pad / 2, pad / 2, pad / 2);
                final int index = i;
                final ActionListener listener = (ActionListener) action[3];
                actionView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onClick(dialog, index);
                    }
                });
                row.addView(actionView);
            }
            box.addView(row);
            dialog.setContentView(box);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            return dialog;
        }

        public QMUIDialog show() {
            QMUIDialog dialog = create();
            dialog.show();
            return dialog;
        }

        private TextView text(CharSequence value, int sp, int color) {
            TextView view = new TextView(context);
            view.setText(value);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            view.setTextColor(color);
            return view;
        }
    }
}
