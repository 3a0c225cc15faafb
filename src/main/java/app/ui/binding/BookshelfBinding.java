/*
 * Wraps the inflated bookshelf screen. bind checks the view pager, top panel, tab bar, toolbar and
 * divider line in that order, and stores all five with the coordinator root. The first null lookup
 * stops the chain, and the thrown NullPointerException carries that view's resource name. b
 * returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bumptech.glide.c_2;
import com.flyco.tablayout.CommonTabLayout;
import com.evbetor.app.widget.ScrollableViewPager;
import com.mirotro.academy.R;

public final class BookshelfBinding implements a2.ViewBinding {

    public final CoordinatorLayout root;

    public final CommonTabLayout tabLayout;

    public final FrameLayout topPanel;

    public final Toolbar toolbar;

    public final ScrollableViewPager viewPager;

    public final View viewLine;

    /**
     * The constructor takes the pager second and the toolbar fifth, in a different order from the
     * field declarations, so argument order at call sites must follow this signature.
     */
    public BookshelfBinding(CoordinatorLayout root, ScrollableViewPager viewPager, FrameLayout topPanel, CommonTabLayout tabLayout, Toolbar toolbar, View viewLine) {
        this.root = root;
        this.viewPager = viewPager;
        this.topPanel = topPanel;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewLine = viewLine;
    }

    @NonNull
    public static BookshelfBinding bind(@NonNull View view) {
        int id;
        id = R.id.bookshelf_shelf_viewpager;
        ScrollableViewPager viewPager = (ScrollableViewPager) c_2.f(id, view);
        if (viewPager != null) {
            id = R.id.bookshelf_top_panel;
            FrameLayout topPanel = (FrameLayout) c_2.f(id, view);
            if (topPanel != null) {
                id = R.id.shelf_tab;
                CommonTabLayout tabLayout = (CommonTabLayout) c_2.f(id, view);
                if (tabLayout != null) {
                    id = R.id.toolbar_shelf;
                    Toolbar toolbar = (Toolbar) c_2.f(id, view);
                    if (toolbar != null) {
                        id = R.id.view_line;
                        // The divider is kept as a plain View, so its lookup result needs no cast.
                        View viewLine = c_2.f(id, view);
                        if (viewLine != null) {
                            // The root must be a CoordinatorLayout, or this cast throws
                            // ClassCastException.
                            return new BookshelfBinding((CoordinatorLayout) view, viewPager, topPanel, tabLayout, toolbar, viewLine);
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View b() {
        return root;
    }
}
