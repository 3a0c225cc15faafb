/*
 * Binds a layout rooted at a ConstraintLayout that contains one required ShapeableImageView. bind
 * returns the binding when that view is found under the root, and otherwise throws a
 * NullPointerException carrying the id's resource name.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.c_2;
import com.google.android.material.imageview.ShapeableImageView;
import com.mirotro.academy.R;

import a2.ViewBinding;

public final class PaymentBannerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ShapeableImageView banner;

    public PaymentBannerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView banner) {
        this.rootView = rootView;
        this.banner = banner;
    }

    @Override
    @NonNull
    public final View b() {

        return rootView;
    }

    @NonNull
    public static PaymentBannerBinding bind(@NonNull View rootView) {
        int id;
        // There is only one check, so a break here means payment_act_operation_banner is absent,
        // and the message names that id.
        missingId: {
        id = R.id.payment_act_operation_banner;
        ShapeableImageView banner = (ShapeableImageView) c_2.f(id, rootView);
        if (banner == null) {
            break missingId;
        }

        // The cast of the root to ConstraintLayout runs only after the banner check passes.
        return new PaymentBannerBinding((ConstraintLayout) rootView, banner);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
