package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;

/**
 * Stand-in for AndroidX's FragmentActivity over the framework's Activity: adds
 * registerForActivityResult, carried out with startActivityForResult and onActivityResult.
 */
public class FragmentActivity extends Activity {

    private final ActivityResultRegistry resultRegistry = new ActivityResultRegistry(new ActivityResultRegistry.Host() {
        @Override
        public Context getHostContext() {
            return FragmentActivity.this;
        }

        @Override
        public void startForResult(Intent intent, int requestCode) {
            startActivityForResult(intent, requestCode);
        }
    });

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
}
