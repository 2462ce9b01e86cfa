package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;

/**
 * Stand-in for AndroidX's Fragment over the framework's android.app.Fragment: adds
 * requireActivity and registerForActivityResult.
 */
public class Fragment extends android.app.Fragment {

    private final ActivityResultRegistry resultRegistry = new ActivityResultRegistry(new ActivityResultRegistry.Host() {
        @Override
        public Context getHostContext() {
            return getActivity();
        }

        @Override
        public void startForResult(Intent intent, int requestCode) {
            startActivityForResult(intent, requestCode);
        }
    });

    /**
     * The host activity; throws when the fragment is not attached to one.
     */
    public final FragmentActivity requireActivity() {
        if (!(getActivity() instanceof FragmentActivity)) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return (FragmentActivity) getActivity();
    }

    public final <I, O> ActivityResultLauncher<I> registerForActivityResult(ActivityResultContract<I, O> contract,
                                                                            ActivityResultCallback<O> callback) {
        return resultRegistry.register(contract, callback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!resultRegistry.dispatch(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
