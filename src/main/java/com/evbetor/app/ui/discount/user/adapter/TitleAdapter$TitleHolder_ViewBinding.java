/*
 * Looks up the five views TitleAdapter.TitleHolder needs in the inflated header. The rule area and
 * the left point are kept as plain Views, while the title, the rule text and the LimitChronometer
 * are cast to their declared field types. ButterKnife.bind in the holder's constructor runs this
 * constructor, so every field is set before TitleAdapter's bind reads it.
 */
package com.evbetor.app.ui.discount.user.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evbetor.app.ui.bookstore.widget.LimitChronometer;

import binding.ViewBinder;

public class TitleAdapter$TitleHolder_ViewBinding implements Unbinder {
    public TitleAdapter$TitleHolder_ViewBinding(TitleAdapter.TitleHolder target, View source) {
        target.viewRule = ViewBinder.findRequiredView(source, 2131296956, "field 'viewRule'");
        target.title = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131296958, "field 'title'"), 2131296958, "field 'title'", TextView.class);
        target.chronometer = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131296955, "field 'chronometer'"), 2131296955, "field 'chronometer'", LimitChronometer.class);
        target.left_point = ViewBinder.findRequiredView(source, 2131297443, "field 'left_point'");
        target.viewRuleText = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131296957, "field 'viewRuleText'"), 2131296957, "field 'viewRuleText'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
