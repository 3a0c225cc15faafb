/*
 * Binds the fifteen fields of a SubscribeDialog to views in its layout. Each id is looked up in a
 * source view and, for all but three, cast to the field's declared type before it is assigned
 * straight to the target. The one-argument constructor uses the dialog window's decor view as
 * source and hands off to the two-argument one, which does all the work. unbind is empty, so the
 * fields remain set after it runs.
 */
package group.deny.app.reader.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;

import group.deny.reader.widget.PlainTextView;

import p1.ViewBinder;

import elritix.io.component.widget.IconTextView;

public class SubscribeDialog_ViewBinding implements Unbinder {
    /**
     * Call this only after the dialog's content is set, because getDecorView searches the whole
     * window and views not yet added can't be found there.
     */
    public SubscribeDialog_ViewBinding(SubscribeDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Order matters only on failure: if a lookup or cast throws, every field after it is left
     * unassigned.
     */
    public SubscribeDialog_ViewBinding(SubscribeDialog target, View source) {
        // mButton, mDiscountBuyView and mDivider are stored without a cast, so any View subclass
        // at those ids is accepted.
        target.mButton = ViewBinder.findRequiredView(source, 2131298154, "field 'mButton'");
        target.mCheckBox = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131298144, "field 'mCheckBox'"), 2131298144, "field 'mCheckBox'", AppCompatCheckBox.class);
        target.mAbstract = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131298155, "field 'mAbstract'"), 2131298155, "field 'mAbstract'", PlainTextView.class);
        // The batch button must be an IconTextView and mAbstract a PlainTextView rather than just
        // any TextView, or the cast fails.
        target.mBatchButton = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131298142, "field 'mBatchButton'"), 2131298142, "field 'mBatchButton'", IconTextView.class);
        target.mTitle = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131298156, "field 'mTitle'"), 2131298156, "field 'mTitle'", TextView.class);
        target.mDisplayPrice = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131298147, "field 'mDisplayPrice'"), 2131298147, "field 'mDisplayPrice'", TextView.class);
        target.mDisplaySurplus = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131298148, "field 'mDisplaySurplus'"), 2131298148, "field 'mDisplaySurplus'", TextView.class);
        target.mDisplaySurplusPremium = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131298149, "field 'mDisplaySurplusPremium'"), 2131298149, "field 'mDisplaySurplusPremium'", TextView.class);
        target.mDisplayBalance = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131298261, "field 'mDisplayBalance'"), 2131298261, "field 'mDisplayBalance'", TextView.class);
        target.mRealPriceView = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131298153, "field 'mRealPriceView'"), 2131298153, "field 'mRealPriceView'", TextView.class);
        target.mButtonPayView = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131298152, "field 'mButtonPayView'"), 2131298152, "field 'mButtonPayView'", TextView.class);
        target.mDiscountBuyView = ViewBinder.findRequiredView(source, 2131298145, "field 'mDiscountBuyView'");
        target.mDivider = ViewBinder.findRequiredView(source, 2131298143, "field 'mDivider'");
        target.mBuyDiscountTextView = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131298146, "field 'mBuyDiscountTextView'"), 2131298146, "field 'mBuyDiscountTextView'", TextView.class);
        target.mSubHintTitle = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131298151, "field 'mSubHintTitle'"), 2131298151, "field 'mSubHintTitle'", TextView.class);
    }

    public void unbind() {
    }
}
