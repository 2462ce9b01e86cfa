package androidx.activity.result;

/**
 * Stand-in for AndroidX's ActivityResultLauncher: starts the activity of a registered contract.
 */
public abstract class ActivityResultLauncher<I> {

    public abstract void launch(I input);
}
