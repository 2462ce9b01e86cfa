package androidx.fragment.app;

/**
 * Stand-in for AndroidX's Fragment over the framework's android.app.Fragment: adds
 * requireActivity.
 */
public class Fragment extends android.app.Fragment {

    /**
     * The host activity; throws when the fragment is not attached to one.
     */
    public final FragmentActivity requireActivity() {
        if (!(getActivity() instanceof FragmentActivity)) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return (FragmentActivity) getActivity();
    }
}
