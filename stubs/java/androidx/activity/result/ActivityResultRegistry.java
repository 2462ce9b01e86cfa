package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndroidX's result registry, used by the FragmentActivity stand-in: each registered
 * contract gets its own request code for startActivityForResult, and the activity's
 * onActivityResult hands the answer back through the contract to the callback.
 */
public class ActivityResultRegistry {

    /** Base of the request codes, far from the codes the app uses itself. */
    private static final int FIRST_CODE = 0xA100;

    private final Activity activity;
    private final List<Object[]> entries = new ArrayList<>();

    public ActivityResultRegistry(Activity activity) {
        this.activity = activity;
    }

    public <I, O> ActivityResultLauncher<I> register(final ActivityResultContract<I, O> contract,
                                                     ActivityResultCallback<O> callback) {
        final int code = FIRST_CODE + entries.size();
        entries.add(new Object[]{contract, callback});
        return new ActivityResultLauncher<I>() {
            @Override
            public void launch(I input) {
                activity.startActivityForResult(contract.createIntent(activity, input), code);
            }
        };
    }

    /**
     * Returns false when the request code is not one of this registry's.
     */
    @SuppressWarnings("unchecked")
    public boolean dispatch(int requestCode, int resultCode, Intent data) {
        int index = requestCode - FIRST_CODE;
        if (index < 0 || index >= entries.size()) {
            return false;
        }
        Object[] entry = entries.get(index);
        Object output = ((ActivityResultContract<Object, Object>) entry[0]).parseResult(resultCode, data);
        ((ActivityResultCallback<Object>) entry[1]).onActivityResult(output);
        return true;
    }
}
