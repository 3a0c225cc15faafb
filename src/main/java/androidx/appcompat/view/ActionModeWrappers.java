package androidx.appcompat.view;

/** Reads the support action mode a framework action-mode wrapper wraps (a package-private field). */
public final class ActionModeWrappers {
    private ActionModeWrappers() {
    }

    public static ActionMode wrapped(SupportActionModeWrapper wrapper) {
        return wrapper.mWrappedObject;
    }
}
