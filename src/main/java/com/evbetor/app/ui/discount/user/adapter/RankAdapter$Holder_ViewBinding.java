/*
 * Stores the ranking row's title TextView in RankAdapter.Holder. ButterKnife.bind in that holder's
 * constructor reaches this constructor.
 */
package com.evbetor.app.ui.discount.user.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.ViewBinder;

public class RankAdapter$Holder_ViewBinding implements Unbinder {
    public RankAdapter$Holder_ViewBinding(RankAdapter.Holder target, View source) {
        target.title = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131297364, "field 'title'"), 2131297364, "field 'title'", TextView.class);
    }

    /**
     * Nothing is cleared here, so the reference stays in place.
     */
    @Override
    public void unbind() {
    }
}
