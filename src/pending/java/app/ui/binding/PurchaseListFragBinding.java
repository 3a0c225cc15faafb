package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;
import com.evbetor.app.widget.StatusLayout;
import com.mirotro.academy.R;

/**
 * Binding for purchase_list_frag: the product list with its pull-to-refresh, status view, restore
 * button and toolbar.
 */
public final class PurchaseListFragBinding implements viewbinding.ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView purchaseList;

    @NonNull
    public final ScrollChildSwipeRefreshLayout refreshLayout;

    @NonNull
    public final View restorePurchase;

    @NonNull
    public final StatusLayout statusLayout;

    @NonNull
    public final Toolbar toolbar;

    private PurchaseListFragBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView purchaseList,
            @NonNull ScrollChildSwipeRefreshLayout refreshLayout, @NonNull View restorePurchase,
            @NonNull StatusLayout statusLayout, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.purchaseList = purchaseList;
        this.refreshLayout = refreshLayout;
        this.restorePurchase = restorePurchase;
        this.statusLayout = statusLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PurchaseListFragBinding bind(@NonNull View rootView) {
        int id = R.id.purchase_list;
        RecyclerView purchaseList = rootView.findViewById(id);
        if (purchaseList != null) {
            id = R.id.refresh_layout;
            ScrollChildSwipeRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout != null) {
                id = R.id.restore_purchase;
                View restorePurchase = rootView.findViewById(id);
                if (restorePurchase != null) {
                    id = R.id.status_layout;
                    StatusLayout statusLayout = rootView.findViewById(id);
                    if (statusLayout != null) {
                        id = R.id.toolbar;
                        Toolbar toolbar = rootView.findViewById(id);
                        if (toolbar != null) {
                            return new PurchaseListFragBinding((FrameLayout) rootView, purchaseList,
                                    refreshLayout, restorePurchase, statusLayout, toolbar);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
