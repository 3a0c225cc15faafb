/*
 * Binds the social sign-in screen of a SocialSignInFragment: two IconTextView provider entries,
 * four TextView labels and two plain views. Each is found by id under the passed root and assigned
 * directly into the target's fields, so the fragment's view must be inflated before this runs. No
 * click listeners are attached here; the binder only fills fields.
 */
package com.evbetor.app.ui.authorization;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evbetor.app.R;

import binding.ViewBinder;

import elritix.io.component.widget.IconTextView;

public class SocialSignInFragment_ViewBinding implements Unbinder {
    /**
     * The caller supplies the fragment's inflated root, and each of the eight ids, including the
     * tv_switch_ labels, is looked up under that one view.
     */
    public SocialSignInFragment_ViewBinding(SocialSignInFragment target, View source) {
        target.mFacebook = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.authorization_facebook, "field 'mFacebook'"), R.id.authorization_facebook, "field 'mFacebook'", IconTextView.class);
        // mLine and mEmail are stored as plain View, so their concrete widget type is not checked
        // by a cast.
        target.mLine = ViewBinder.findRequiredView(source, R.id.authorization_line_sign_in, "field 'mLine'");
        target.mGoogle = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.authorization_google, "field 'mGoogle'"), R.id.authorization_google, "field 'mGoogle'", IconTextView.class);
        target.mHint = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.authorization_hint_text, "field 'mHint'"), R.id.authorization_hint_text, "field 'mHint'", TextView.class);
        target.mLatestLogin = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.authorization_latest_login, "field 'mLatestLogin'"), R.id.authorization_latest_login, "field 'mLatestLogin'", TextView.class);
        target.mOtherLoginTitle = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.tv_switch_to_other_login, "field 'mOtherLoginTitle'"), R.id.tv_switch_to_other_login, "field 'mOtherLoginTitle'", TextView.class);
        target.mLineLoginText = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.tv_switch_line_login, "field 'mLineLoginText'"), R.id.tv_switch_line_login, "field 'mLineLoginText'", TextView.class);
        target.mEmailLoginText = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.tv_switch_email_login, "field 'mEmailLoginText'"), R.id.tv_switch_email_login, "field 'mEmailLoginText'", TextView.class);
        target.mEmail = ViewBinder.findRequiredView(source, R.id.authorization_email, "field 'mEmail'");
    }

    @Override
    public void unbind() {
    }
}
