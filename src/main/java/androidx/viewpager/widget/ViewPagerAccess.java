package androidx.viewpager.widget;

/** ViewPager's end-of-scroll step (package-private in ViewPager): back to idle, then re-populate. */
public final class ViewPagerAccess {
    private ViewPagerAccess() {
    }

    public static void endScroll(ViewPager pager) {
        pager.setScrollState(ViewPager.SCROLL_STATE_IDLE);
        pager.populate();
    }
}
