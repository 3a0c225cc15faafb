package androidx.recyclerview.widget;

/** StaggeredGridLayoutManager's gap check (package-private there), as its posted runnable runs it. */
public final class StaggeredGridAccess {
    private StaggeredGridAccess() {
    }

    public static boolean checkForGaps(StaggeredGridLayoutManager layoutManager) {
        return layoutManager.checkForGaps();
    }
}
