package com.quexin.pickmedialib.util;

import android.app.Activity;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.XXPermissions;

/**
 * Stand-in for the maker's permission helper: calls back at once when every permission is
 * granted, else asks the user and calls back once all are granted; a refusal shows the reason as
 * a toast. The activity must be a FragmentActivity (every screen of the app is one).
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    public interface Callback {
        void onGranted();
    }

    public static void requestPermission(final Activity activity, final String message, final Callback callback,
                                         String... permissions) {
        if (XXPermissions.isGranted(activity, permissions)) {
            callback.onGranted();
            return;
        }
        ((FragmentActivity) activity).requestPermissions(permissions, granted -> {
            if (granted) {
                callback.onGranted();
            } else {
                Toast.makeText(activity, message + "：未获得所需权限", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
