package androidx.core.content;

import android.content.Context;

/**
 * Stand-in for AndroidX's ContextCompat: getColor(context, id) reads a colour resource in the context's
 * theme.
 */
public final class ContextCompat {

    private ContextCompat() {
    }

    public static int getColor(Context context, int colorRes) {
        return context.getResources().getColor(colorRes, context.getTheme());
    }
}
