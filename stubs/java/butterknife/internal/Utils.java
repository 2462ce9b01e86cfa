/*
 * Looks up a binding's views by id and casts them, throwing IllegalStateException with the id's
 * resource entry name, or the bare number when that lookup fails.
 */
package butterknife.internal;

import android.content.res.Resources;
import android.view.View;

/**
 * Stand-in for ButterKnife's Utils: finds and casts the views of a binding. A missing id or a view
 * of another type throws IllegalStateException naming the given description.
 */
public final class Utils {

    private Utils() {
    }

    public static View findRequiredView(View source, int id, String who) {
        View view = source.findViewById(id);
        if (view == null) {
            throw new IllegalStateException("Required view '" + name(source, id) + "' with ID " + id
                    + " for " + who + " was not found.");
        }
        return view;
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return castView(findRequiredView(source, id, who), id, who, cls);
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        if (!cls.isInstance(view)) {
            throw new IllegalStateException("View '" + name(view, id) + "' with ID " + id + " for " + who
                    + " was of the wrong type.");
        }
        return cls.cast(view);
    }

    public static <T> T castParam(Object value, String from, int fromPos, String to, int toPos, Class<T> cls) {
        if (value != null && !cls.isInstance(value)) {
            throw new IllegalStateException("Parameter #" + (fromPos + 1) + " of method '" + from
                    + "' was of the wrong type for parameter #" + (toPos + 1) + " of method '" + to + "'.");
        }
        return cls.cast(value);
    }

    private static String name(View view, int id) {
        try {
            return view.getResources().getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            return String.valueOf(id);
        }
    }
}
