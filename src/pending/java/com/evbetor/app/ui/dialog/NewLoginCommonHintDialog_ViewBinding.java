/*
 * Assigns a NewLoginCommonHintDialog's login views from a source view: two LinearLayout rows, a
 * text option, a hide ImageView, two tip TextViews and two IconTextView labels. Each lookup passes
 * the source, the id and a field description through ViewLookups.b, then passes that result with
 * the expected class through ViewLookups.a. Only the two-argument constructor exists, so the
 * caller must supply the root view.
 */
package com.evbetor.app.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mirotro.academy.R;

import p1.ViewLookups;

import elritix.io.component.widget.IconTextView;

public class NewLoginCommonHintDialog_ViewBinding  implements Unbinder {
    public NewLoginCommonHintDialog_ViewBinding(NewLoginCommonHintDialog target, View source) {
        target.loginFB = ViewLookups.a(ViewLookups.b(source, R.id.login_fb, "field 'loginFB'"), R.id.login_fb, "field 'loginFB'", LinearLayout.class);
        target.loginGG = ViewLookups.a(ViewLookups.b(source, R.id.login_gg, "field 'loginGG'"), R.id.login_gg, "field 'loginGG'", LinearLayout.class);
        target.loginOther = ViewLookups.a(ViewLookups.b(source, R.id.login_other, "field 'loginOther'"), R.id.login_other, "field 'loginOther'", TextView.class);
        // The field is named LoginHide with a capital L, and the description string repeats that
        // spelling exactly.
        target.LoginHide = ViewLookups.a(ViewLookups.b(source, R.id.login_hide, "field 'LoginHide'"), R.id.login_hide, "field 'LoginHide'", ImageView.class);
        target.loginCommTip = ViewLookups.a(ViewLookups.b(source, R.id.login_comm_tip, "field 'loginCommTip'"), R.id.login_comm_tip, "field 'loginCommTip'", TextView.class);
        target.loginCommTipText = ViewLookups.a(ViewLookups.b(source, R.id.login_comm_tip_text, "field 'loginCommTipText'"), R.id.login_comm_tip_text, "field 'loginCommTipText'", TextView.class);
        target.loginFbLabel = ViewLookups.a(ViewLookups.b(source, R.id.login_fb_label, "field 'loginFbLabel'"), R.id.login_fb_label, "field 'loginFbLabel'", IconTextView.class);
        target.loginGoogleLabel = ViewLookups.a(ViewLookups.b(source, R.id.login_google_label, "field 'loginGoogleLabel'"), R.id.login_google_label, "field 'loginGoogleLabel'", IconTextView.class);
    }

    @Override
    public void unbind() {
    }
}
