/*
 * Binds a FrameLayout-rooted payment screen that holds a RecyclerView and a status layout. bind
 * checks the list id first, then the status id, and builds the binding from both plus the root.
 * The first null result ends the chain, and its id's resource name goes into the thrown
 * NullPointerException. b returns that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.evbetor.app.widget.StatusLayout;
import com.mirotro.academy.R;

import a2.ViewBinding;

public final class PaymentListBinding implements ViewBinding {
    public final FrameLayout root;
    public final RecyclerView paymentList;
    public final StatusLayout paymentStatus;

    public PaymentListBinding(FrameLayout root, RecyclerView paymentList,
            StatusLayout paymentStatus) {
        this.root = root;
        this.paymentList = paymentList;
        this.paymentStatus = paymentStatus;
    }

    @Override
    public final View b() {
        return root;
    }

    // Looks up each required child view; throws with the resource name of the first one missing.
    @NonNull
    public static PaymentListBinding bind(@NonNull View rootView) {
        // id records the lookup in progress so the single throw site at the end can name it.
        int id;
        id = R.id.payment_list;
        RecyclerView paymentList = (RecyclerView) c_2.f(R.id.payment_list, rootView);
        if (paymentList != null) {
            id = R.id.payment_status;
            StatusLayout paymentStatus = (StatusLayout) c_2.f(R.id.payment_status, rootView);
            if (paymentStatus != null) {
                return new PaymentListBinding((FrameLayout) rootView, paymentList, paymentStatus);
            }
        }
        // If paymentList is null, id is still R.id.payment_list, the status lookup never runs, and
        // the message names the list.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
