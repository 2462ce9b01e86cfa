package f.d.a;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

/**
 * Stand-in for a permission helper (obfuscated name): f(context, permissions) tells whether all of
 * them are granted.
 */
public final class i0 {

    private i0() {
    }

    public static boolean f(Context context, String... permissions) {
        for (String permission : permissions) {
            if (context.checkPermission(permission, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
