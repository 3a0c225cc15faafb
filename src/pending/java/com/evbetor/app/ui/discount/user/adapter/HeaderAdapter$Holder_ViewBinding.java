/*
 * Looks up the eight views of the header row by id and assigns them to the public fields of
 * HeaderAdapter.Holder, casting each one that needs a narrower type. The constructor does all of
 * this work and runs once when the holder binds to its root view. After that, HeaderAdapter reads
 * the fields on each bind.
 */
package com.evbetor.app.ui.discount.user.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import de.hdodenhof.circleimageview.CircleImageView;

import binding.ViewBinder;

public class HeaderAdapter$Holder_ViewBinding implements Unbinder {
    /**
     * All eight lookups are required, so the header layout must contain every id. The avatar must
     * be a CircleImageView. The two button containers stay plain Views, while their labels are
     * cast to TextView.
     */
    public HeaderAdapter$Holder_ViewBinding(HeaderAdapter.Holder target, View source) {
        target.mViewAvatar = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131296963, "field 'mViewAvatar'"), 2131296963, "field 'mViewAvatar'", CircleImageView.class);
        target.mViewName = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131296965, "field 'mViewName'"), 2131296965, "field 'mViewName'", TextView.class);
        target.mViewTime = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131296967, "field 'mViewTime'"), 2131296967, "field 'mViewTime'", TextView.class);
        target.mViewSaveTotal = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131296966, "field 'mViewSaveTotal'"), 2131296966, "field 'mViewSaveTotal'", TextView.class);
        // The renew and details containers need no cast, because HeaderAdapter only attaches click
        // listeners to them.
        target.mViewRenewNow = ViewBinder.findRequiredView(source, 2131297906, "field 'mViewRenewNow'");
        target.mViewCheckDetails = ViewBinder.findRequiredView(source, 2131296968, "field 'mViewCheckDetails'");
        // HeaderAdapter sets this label to a localized string on every bind, whatever data is
        // present.
        target.mVimViewRenewNowText = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131297907, "field 'mVimViewRenewNowText'"), 2131297907, "field 'mVimViewRenewNowText'", TextView.class);
        target.mViewCheckDetailsText = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131296969, "field 'mViewCheckDetailsText'"), 2131296969, "field 'mViewCheckDetailsText'", TextView.class);
    }

    /**
     * Nothing is cleared here, so the holder fields keep their view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
