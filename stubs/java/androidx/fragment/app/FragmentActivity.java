package androidx.fragment.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndroidX's FragmentActivity over the framework's Activity: adds
 * registerForActivityResult, carried out with startActivityForResult and onActivityResult, and a
 * permission request whose answer goes to a callback (used by the permission helper stand-in).
 */
public class FragmentActivity extends Activity {

    /** Base of the permission request codes, far from the codes the app uses itself. */
    private static final int FIRST_PERMISSION_CODE = 0xA200;

    /** Learns whether every permission of a request was granted. */
    public interface PermissionsCallback {
        void onResult(boolean granted);
    }

    private final List<PermissionsCallback> permissionCallbacks = new ArrayList<>();

    private final ActivityResultRegistry resultRegistry = new ActivityResultRegistry(this);

    public final <I, O> ActivityResultLauncher<I> registerForActivityResult(ActivityResultContract<I, O> contract,
                                                                            ActivityResultCallback<O> callback) {
        return resultRegistry.register(contract, callback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!resultRegistry.dispatch(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** Asks the user for the permissions; the callback gets the answer once. */
    public void requestPermissions(String[] permissions, PermissionsCallback callback) {
        permissionCallbacks.add(callback);
        requestPermissions(permissions, FIRST_PERMISSION_CODE + permissionCallbacks.size() - 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        int index = requestCode - FIRST_PERMISSION_CODE;
        if (index < 0 || index >= permissionCallbacks.size() || permissionCallbacks.get(index) == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        permissionCallbacks.set(index, null).onResult(granted);
    }
}
