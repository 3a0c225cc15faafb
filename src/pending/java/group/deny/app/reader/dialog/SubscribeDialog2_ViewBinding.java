/*
 * Fills each of the fifteen view fields that SubscribeDialog2 declares, resolving each id under a
 * source view and assigning the result straight to the dialog's public field. The one-argument
 * constructor supplies the dialog window's decor view as that source and delegates to the
 * two-argument constructor, which does all the assignments. Unbinding afterwards leaves every
 * field pointing at its view.
 */
package group.deny.app.reader.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;

import com.mirotro.academy.R;

import group.deny.reader.widget.PlainTextView;

import v1.b.ViewLookups;

import elritix.io.component.widget.IconTextView;

public class SubscribeDialog2_ViewBinding implements Unbinder {
  @UiThread
  public SubscribeDialog2_ViewBinding(SubscribeDialog2 target) {
    // Looks up views under the window's decor view, so setContentView must run before binding, as
    // onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The assignment order follows the field order in SubscribeDialog2, and each call carries the
   * view id plus a label naming the target field. The three fields typed as plain View (mButton,
   * mDiscountBuyView, mDivider) use the call that takes no class argument. All the others pass
   * their declared widget class.
   */
  @UiThread
  public SubscribeDialog2_ViewBinding(SubscribeDialog2 target, View source) {
    target.mButton = ViewLookups.c(source, R.id.subscribe_submit, "field 'mButton'");
    target.mCheckBox = ViewLookups.d(source, R.id.subscribe_checkbox, "field 'mCheckBox'", AppCompatCheckBox.class);
    target.mAbstract = ViewLookups.d(source, R.id.subscribe_summary, "field 'mAbstract'", PlainTextView.class);
    target.mBatchButton = ViewLookups.d(source, R.id.subscribe_batch_button, "field 'mBatchButton'", IconTextView.class);
    target.mTitle = ViewLookups.d(source, R.id.subscribe_title, "field 'mTitle'", TextView.class);
    target.mDisplayPrice = ViewLookups.d(source, R.id.subscribe_display_price, "field 'mDisplayPrice'", TextView.class);
    target.mDisplaySurplus = ViewLookups.d(source, R.id.subscribe_display_surplus_coin, "field 'mDisplaySurplus'", TextView.class);
    target.mDisplaySurplusPremium = ViewLookups.d(source, R.id.subscribe_display_surplus_premium, "field 'mDisplaySurplusPremium'", TextView.class);
    // This id does not follow the subscribe_ prefix used by the other ids, so a layout rename must
    // keep tv_balance in step.
    target.mDisplayBalance = ViewLookups.d(source, R.id.tv_balance, "field 'mDisplayBalance'", TextView.class);
    target.mRealPriceView = ViewLookups.d(source, R.id.subscribe_real_price, "field 'mRealPriceView'", TextView.class);
    target.mButtonPayView = ViewLookups.d(source, R.id.subscribe_pay_now, "field 'mButtonPayView'", TextView.class);
    target.mDiscountBuyView = ViewLookups.c(source, R.id.subscribe_discount_buy, "field 'mDiscountBuyView'");
    target.mDivider = ViewLookups.c(source, R.id.subscribe_batch_button_divider, "field 'mDivider'");
    target.mBuyDiscountTextView = ViewLookups.d(source, R.id.subscribe_discount_buy_text, "field 'mBuyDiscountTextView'", TextView.class);
    // onCreate later rewrites this view's own current text by language, so the layout's text here
    // is the input to that conversion.
    target.mSubHintTitle = ViewLookups.d(source, R.id.subscribe_hint_2, "field 'mSubHintTitle'", TextView.class);
  }

  /**
   * This does nothing, so the fields keep their views after unbind.
   */
  @Override
  public void unbind() {
  }

}
