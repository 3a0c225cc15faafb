/*
 * Binds a layout rooted at a CoordinatorLayout that holds an EpoxyRecyclerView, a
 * ScrollChildSwipeRefreshLayout, a NewStatusLayout, a text action and a toolbar. bind checks six
 * ids in a fixed order and either passes the found views to the constructor or throws a
 * NullPointerException naming the first missing id. b() returns the root given to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.bumptech.glide.c_2;
import com.google.android.material.appbar.AppBarLayout;
import com.evbetor.app.widget.NewStatusLayout;
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;
import com.mirotro.academy.R;

import a2.ViewBinding;

public final class ProductListBinding2 implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;
    /**
     * productList is typed as EpoxyRecyclerView, so the view under product_list must be that class
     * or a subclass, or the cast in bind throws ClassCastException.
     */
    @NonNull
    public final EpoxyRecyclerView productList;
    @NonNull
    public final ScrollChildSwipeRefreshLayout refreshLayout;
    @NonNull
    public final NewStatusLayout stateLayout;
    @NonNull
    public final TextView restoreAction;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Stores each reference unchanged; bind null-checks them before calling.
     */
    public ProductListBinding2(@NonNull CoordinatorLayout rootView,
            @NonNull EpoxyRecyclerView productList,
            @NonNull ScrollChildSwipeRefreshLayout refreshLayout,
            @NonNull NewStatusLayout stateLayout, @NonNull TextView restoreAction,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.productList = productList;
        this.refreshLayout = refreshLayout;
        this.stateLayout = stateLayout;
        this.restoreAction = restoreAction;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View b() {

        return rootView;
    }

    /**
     * The checks run in the order below, and that order decides which id appears in the error when
     * several views are missing.
     */
    @NonNull
    public static ProductListBinding2 bind(@NonNull View rootView) {
        int id;
        // A break from any check leaves id holding the failing id and jumps to the throw after the
        // block. Example: if product_list, product_list_refresh and product_page_state resolve but
        // purchase_action_restore does not, the message names purchase_action_restore.
        missingId: {
        id = R.id.product_list;
        EpoxyRecyclerView productList = (EpoxyRecyclerView) c_2.f(id, rootView);
        if (productList == null) {
            break missingId;
        }

        id = R.id.product_list_refresh;
        ScrollChildSwipeRefreshLayout refreshLayout = (ScrollChildSwipeRefreshLayout) c_2.f(id, rootView);
        if (refreshLayout == null) {
            break missingId;
        }

        id = R.id.product_page_state;
        NewStatusLayout stateLayout = (NewStatusLayout) c_2.f(id, rootView);
        if (stateLayout == null) {
            break missingId;
        }

        id = R.id.purchase_action_restore;
        TextView restoreAction = (TextView) c_2.f(id, rootView);
        if (restoreAction == null) {
            break missingId;
        }

        id = R.id.toolbar;
        Toolbar toolbar = (Toolbar) c_2.f(id, rootView);
        if (toolbar == null) {
            break missingId;
        }

        id = com.appsflyer.R.id.topPanel;
        AppBarLayout appb = (AppBarLayout) c_2.f(id, rootView);
        if (appb == null) {
            break missingId;
        }

        // rootView is cast to CoordinatorLayout only after all six checks pass.
        return new ProductListBinding2((CoordinatorLayout) rootView, productList, refreshLayout,
                stateLayout, restoreAction, toolbar);
        }
        // The numeric id is turned into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
