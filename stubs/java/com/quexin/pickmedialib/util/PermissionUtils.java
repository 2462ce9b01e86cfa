package com.quexin.pickmedialib.util;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.widget.Toast;

import f.d.a.i0;

/**
 * Stand-in for the maker's permission helper: calls back at once when every permission is
 * granted, else asks the user (through a small headless fragment that receives the answer) and
 * calls back once all are granted; a refusal shows the reason as a toast.
 */
public final class PermissionUtils {

    private static final String TAG = "PermissionUtils";

    private PermissionUtils() {
    }

    public interface Callback {
        void onGranted();
    }

    public static void requestPermission(Activity activity, String message, Callback callback, String... permissions) {
        if (i0.f(activity, permissions)) {
            callback.onGranted();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.message = message;
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        fragment.requestPermissions(permissions, 1);
    }

    /** Receives the answer to one request, then removes itself. */
    public static class RequestFragment extends Fragment {
        String message;
        Callback callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            Activity activity = getActivity();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback == null) {
                return;
            }
            if (granted) {
                callback.onGranted();
            } else {
                Toast.makeText(activity, message + "：未获得所需权限", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
