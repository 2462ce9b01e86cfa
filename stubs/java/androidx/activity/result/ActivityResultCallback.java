package androidx.activity.result;

/**
 * Stand-in for AndroidX's ActivityResultCallback: receives a contract's output.
 */
public interface ActivityResultCallback<O> {

    void onActivityResult(O result);
}
