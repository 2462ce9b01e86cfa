/*
 * This stub builds the bar from plain views with sizes fixed in dp (56dp high, 48dp left buttons),
 * where QMUI's QMUITopBarLayout takes its height, colours and back icon from theme attributes.
 */
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * Stand-in for QMUI's QMUITopBarLayout: a bar with a centred title, image buttons on the left
 * (the back button among them) and text buttons on the right.
 */
public class QMUITopBarLayout extends FrameLayout {

    private final LinearLayout leftBox;
    private final LinearLayout rightBox;
    private final TextView titleView;

    public QMUITopBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight(dp(56));
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        titleParams.leftMargin = dp(64);
        titleParams.rightMargin = dp(64);
        addView(titleView, titleParams);
        leftBox = box(Gravity.START | Gravity.CENTER_VERTICAL);
        rightBox = box(Gravity.END | Gravity.CENTER_VERTICAL);
    }

    public TextView setTitle(String title) {
        titleView.setText(title);
        return titleView;
    }

    /**
     * Adds a back button (a drawn arrow) at the left, with id qmui_topbar_item_left_back.
     */
    public QMUIAlphaImageButton addLeftBackImageButton() {
        QMUIAlphaImageButton button = imageButton(R.id.qmui_topbar_item_left_back);
        // The back icon here is a chevron drawn in the title's current text colour at 24dp, not
        // the back drawable that QMUI reads from its theme.
        button.setImageDrawable(new BackArrow(dp(24), titleView.getCurrentTextColor()));
        return button;
    }

    /**
     * Adds an image button with the given drawable and id at the left.
     */
    public QMUIAlphaImageButton addLeftImageButton(int drawableRes, int id) {
        QMUIAlphaImageButton button = imageButton(id);
        button.setImageResource(drawableRes);
        return button;
    }

    /**
     * Adds a text button with the given id at the right.
     */
    public Button addRightTextButton(String text, int id) {
        Button button = new Button(getContext());
        button.setId(id);
        button.setText(text);
        button.setBackground(null);
        button.setMinWidth(0);
        button.setMinimumWidth(0);
        button.setAllCaps(false);
        button.setPadding(dp(12), 0, dp(12), 0);
        rightBox.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return button;
    }

    private QMUIAlphaImageButton imageButton(int id) {
        QMUIAlphaImageButton button = new QMUIAlphaImageButton(getContext());
        button.setId(id);
        button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        button.setPadding(dp(12), dp(12), dp(12), dp(12));
        leftBox.addView(button, new LinearLayout.LayoutParams(dp(48), dp(48)));
        return button;
    }

    private LinearLayout box(int gravity) {
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.HORIZONTAL);
        box.setGravity(Gravity.CENTER_VERTICAL);
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return box;
    }

    private int dp(int value) {
        return QMUIDisplayHelper.dp2px(getContext(), value);
    }

    /** The default back icon: a left-pointing chevron. */
    private static class BackArrow extends Drawable {
        private final int size;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        BackArrow(int size, int color) {
            this.size = size;
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(size / 10f);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        public void draw(Canvas canvas) {
            float w = getBounds().width(), h = getBounds().height();
            Path path = new Path();
            path.moveTo(getBounds().left + w * 0.65f, getBounds().top + h * 0.2f);
            path.lineTo(getBounds().left + w * 0.3f, getBounds().top + h * 0.5f);
            path.lineTo(getBounds().left + w * 0.65f, getBounds().top + h * 0.8f);
            canvas.drawPath(path, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
