package androidx.fragment.app;

/**
 * Shrunk BackStackRecord(fragmentManager): a fragment transaction of that manager. e places a
 * fragment in a container, h commits.
 */
public final class a_2 {
    private final FragmentTransaction transaction;

    public a_2(FragmentManager fragmentManager) {
        transaction = fragmentManager.beginTransaction();
    }

    /** replace(containerViewId, fragment, tag). */
    public a_2 e(Fragment fragment, String tag, int containerViewId) {
        transaction.replace(containerViewId, fragment, tag);
        return this;
    }

    /** commit(). */
    public int h() {
        return transaction.commit();
    }
}
