/*
 * Builds a binding for a payment hint layout. bind requires the contact, note and premium views to
 * be present and to be TextViews, but the binding keeps only the root LinearLayout, which b()
 * returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.c_2;
import com.mirotro.academy.R;

import a2.ViewBinding;

public final class PaymentHintBinding implements ViewBinding {
  public final LinearLayout rootView;

  public PaymentHintBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View b() {
    return rootView;
  }

  @NonNull
  public static PaymentHintBinding bind(@NonNull View rootView) {
    int id;
    // A break carries the failing id to the throw. For example, a missing payment_hint_note is
    // reported, and payment_hint_premium is never looked up.
    missingId: {
      id = R.id.payment_hint_contact;
      TextView paymentHintContact = (TextView) c_2.f(id, rootView);
      if (paymentHintContact == null) {
        break missingId;
      }

      id = R.id.payment_hint_note;
      TextView paymentHintNote = (TextView) c_2.f(id, rootView);
      if (paymentHintNote == null) {
        break missingId;
      }

      id = R.id.payment_hint_premium;
      TextView paymentHintPremium = (TextView) c_2.f(id, rootView);
      if (paymentHintPremium == null) {
        break missingId;
      }

      return new PaymentHintBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
