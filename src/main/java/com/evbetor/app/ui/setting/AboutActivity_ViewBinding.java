package com.evbetor.app.ui.setting;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import binding.ViewBinder;

import com.evbetor.app.R;

import elritix.io.component.widget.IconTextView;

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * These keep the raw views that the click listeners are attached to.
   */
  public View serviceTermsView;
  public View privacyPolicyView;

  public AboutActivity_ViewBinding(final AboutActivity target, View view) {
    target.toolbar = ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.titleView, "field 'mToolbar'"), R.id.titleView,
        "field 'mToolbar'", Toolbar.class);
    target.versionText = ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.about_version, "field 'mVersion'"), R.id.about_version,
        "field 'mVersion'", TextView.class);
    // There is no castView here, so the logo stays a plain View.
    target.logoView = ViewBinder.findRequiredView(view, R.id.about_logo, "field 'mLogo'");
    // The row is looked up once and reused for both the cast field and the listener.
    View serviceTerms = ViewBinder.findRequiredView(view, R.id.about_service_terms, "field 'mServiceTerms'");
    target.serviceTermsView = ViewBinder.castView(serviceTerms, R.id.about_service_terms, "field 'mServiceTerms'", IconTextView.class);
    this.serviceTermsView = serviceTerms;
    serviceTerms.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        new AboutClickListener(target, 1).onClick(view);
      }
    });
    View privacyPolicy = ViewBinder.findRequiredView(view, R.id.about_privacy_policy, "field 'mPrivacyPolicy'");
    target.privacyPolicyView = ViewBinder.castView(privacyPolicy, R.id.about_privacy_policy, "field 'mPrivacyPolicy'", IconTextView.class);
    this.privacyPolicyView = privacyPolicy;
    privacyPolicy.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        new AboutClickListener(target, 2).onClick(view);
      }
    });
    target.copyrightView = ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.copy_about, "field 'mCopyAbout'"), R.id.copy_about,
        "field 'mCopyAbout'", TextView.class);
  }

  public AboutActivity_ViewBinding(AboutActivity aboutActivity) {
    this(aboutActivity, aboutActivity.getWindow().getDecorView());
  }

    @Override
    public void unbind() {
    }
}
