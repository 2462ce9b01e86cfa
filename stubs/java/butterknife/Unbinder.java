package butterknife;

/**
 * Stand-in for ButterKnife's Unbinder: what bind returns. Only some bindings clear anything, so
 * unbind does nothing unless a binding overrides it.
 */
public interface Unbinder {

    default void unbind() {
    }
}
