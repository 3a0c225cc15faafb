/*
 * Fills the sign-in fragment's bound fields from the view that fragment inflates, looking each one
 * up by resource id and passing the quoted field text along with each lookup.
 */
package com.evbetor.app.ui.authorization1;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.ViewBinder;

import elritix.io.component.widget.IconTextView;

public class SocialSignInFragment_ViewBinding implements Unbinder {
    /**
     * There is no single-argument form here, so the caller must supply the inflated layout as the
     * root view.
     */
    public SocialSignInFragment_ViewBinding(SocialSignInFragment socialSignInFragment, View view) {
        socialSignInFragment.mFacebook = ViewBinder.castView(ViewBinder.findRequiredView(view, 2131297501, "field 'mFacebook'"), 2131297501, "field 'mFacebook'", IconTextView.class);
        // mLine and mEmail stay plain View, so their lookups skip the cast that the text and icon
        // fields go through.
        socialSignInFragment.mLine = ViewBinder.findRequiredView(view, 2131297513, "field 'mLine'");
        socialSignInFragment.mGoogle = ViewBinder.castView(ViewBinder.findRequiredView(view, 2131297503, "field 'mGoogle'"), 2131297503, "field 'mGoogle'", IconTextView.class);
        socialSignInFragment.mHint = ViewBinder.castView(ViewBinder.findRequiredView(view, 2131297505, "field 'mHint'"), 2131297505, "field 'mHint'", TextView.class);
        socialSignInFragment.mLatestLogin = ViewBinder.castView(ViewBinder.findRequiredView(view, 2131297506, "field 'mLatestLogin'"), 2131297506, "field 'mLatestLogin'", TextView.class);
        socialSignInFragment.mOtherLoginTitle = ViewBinder.castView(ViewBinder.findRequiredView(view, 2131298056, "field 'mOtherLoginTitle'"), 2131298056, "field 'mOtherLoginTitle'", TextView.class);
        socialSignInFragment.mLineLoginText = ViewBinder.castView(ViewBinder.findRequiredView(view, 2131298311, "field 'mLineLoginText'"), 2131298311, "field 'mLineLoginText'", TextView.class);
        socialSignInFragment.mEmailLoginText = ViewBinder.castView(ViewBinder.findRequiredView(view, 2131298313, "field 'mEmailLoginText'"), 2131298313, "field 'mEmailLoginText'", TextView.class);
        socialSignInFragment.mEmail = ViewBinder.findRequiredView(view, 2131297500, "field 'mEmail'");
    }

    /**
     * Nothing is released, so the fields keep their views until the next binding replaces them.
     */
    @Override
    public void unbind() {
    }
}
