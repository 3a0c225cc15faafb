/*
 * Binds a search screen rooted in a CoordinatorLayout: two frame containers, a books RecyclerView,
 * a cancel text, a ClearEditText search field and a toolbar. bind checks seven ids in order,
 * starting with an app bar that must exist but is not stored, and builds the binding only when
 * every result is non-null. Otherwise it throws a NullPointerException with the resource name of
 * the first failing id. b returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.google.android.material.appbar.AppBarLayout;
import com.evbetor.app.widget.ClearEditText;
import com.mirotro.academy.R;

import a2.ViewBinding;

public final class SearchActivityBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final FrameLayout container;
    public final FrameLayout container2;
    public final RecyclerView booksList;
    public final TextView searchCancel;
    public final ClearEditText searchView;
    public final Toolbar toolbar;

    /**
     * Parameter order matches field order. container and container2 are both FrameLayout, so
     * swapping them in the call in bind would compile and silently exchange the two.
     */
    public SearchActivityBinding(CoordinatorLayout root, FrameLayout container, FrameLayout container2,
            RecyclerView booksList, TextView searchCancel, ClearEditText searchView,
            Toolbar toolbar) {
        this.root = root;
        this.container = container;
        this.container2 = container2;
        this.booksList = booksList;
        this.searchCancel = searchCancel;
        this.searchView = searchView;
        this.toolbar = toolbar;
    }

    @Override
    public final View b() {
        return root;
    }

    // Looks up each required child view; throws with the resource name of the first one missing.
    @NonNull
    public static SearchActivityBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress for the shared error path at the end of the method.
        int id;
        id = R.id.appbar_layout;
        AppBarLayout appbarLayout = (AppBarLayout) c_2.f(R.id.appbar_layout, rootView);
        if (appbarLayout != null) {
            // The first container's id is referenced through another package's R class, unlike
            // container2, which uses the app's own. Both must be non-null.
            id = com.appsflyer.R.id.container;
            FrameLayout container = (FrameLayout) c_2.f(com.appsflyer.R.id.container, rootView);
            if (container != null) {
                id = R.id.container2;
                FrameLayout container2 = (FrameLayout) c_2.f(R.id.container2, rootView);
                if (container2 != null) {
                    id = R.id.rv_search_books;
                    RecyclerView booksList = (RecyclerView) c_2.f(R.id.rv_search_books, rootView);
                    if (booksList != null) {
                        id = R.id.search_cancel;
                        TextView searchCancel = (TextView) c_2.f(R.id.search_cancel, rootView);
                        if (searchCancel != null) {
                            id = R.id.search_view;
                            ClearEditText searchView = (ClearEditText) c_2.f(R.id.search_view, rootView);
                            if (searchView != null) {
                                id = R.id.toolbar;
                                Toolbar toolbar = (Toolbar) c_2.f(R.id.toolbar, rootView);
                                if (toolbar != null) {
                                    return new SearchActivityBinding((CoordinatorLayout) rootView, container,
                                            container2, booksList, searchCancel, searchView,
                                            toolbar);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if search_cancel yields null, id equals R.id.search_cancel, neither the
        // search_view nor the toolbar lookup runs, and the message ends with :id/search_cancel.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
