/*
 * Wraps an inflated payment screen. bind looks up the list and then the status layout, keeps both
 * with the FrameLayout root, and throws a NullPointerException naming the first id whose lookup
 * gave null. b returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.evbetor.app.widget.StatusLayout;
import com.mirotro.academy.R;

public final class PaymentBinding implements a2.ViewBinding {

    public final FrameLayout root;

    public final RecyclerView list;

    public final StatusLayout status;

    public PaymentBinding(FrameLayout root, RecyclerView list, StatusLayout status) {
        this.root = root;
        this.list = list;
        this.status = status;
    }

    @NonNull
    public static PaymentBinding bind(@NonNull View view) {
        int id;
        id = R.id.payment_list;
        RecyclerView list = (RecyclerView) c_2.f(id, view);
        if (list != null) {
            id = R.id.payment_status;
            StatusLayout status = (StatusLayout) c_2.f(id, view);
            if (status != null) {
                // Both children are required, and the root cast throws ClassCastException if the
                // layout's top view is not a FrameLayout.
                return new PaymentBinding((FrameLayout) view, list, status);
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
