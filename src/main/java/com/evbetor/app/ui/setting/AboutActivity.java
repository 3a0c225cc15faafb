/*
 * About screen that fills in a localized title, a version line and three localized text blocks,
 * and sends taps to AboutClickListener modes 0 to 2. Logo taps feed an RxJava chain of
 * AboutActionHandler steps: a map, a scan seeded with 0, a side-effect step, a five-second
 * debounce and a final step delivered through runOnUiThread. onResume picks Locale.CHINA or
 * Locale.TAIWAN from HeaderValues.f and passes it to localeHelper. The menu handler calls
 * onBackPressed for one item id before delegating to the superclass.
 */
package com.evbetor.app.ui.setting;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.room.LanguageHelper;

import com.evbetor.app.BaseActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;
import com.mirotro.academy.R;

import config.InstallIdStore;


import java.util.Locale;
import java.util.concurrent.TimeUnit;

import util.StringUtils;

import elritix.io.component.widget.IconTextView;


@SensorsDataIgnoreTrackAppViewScreen
public class AboutActivity extends BaseActivity {
    public static final int DEFAULT_MODE = 0;
    public boolean localeChecked = false;
    public final LanguageHelper localeHelper = new LanguageHelper(1);
    /**
     * Default value until onResume selects the locale.
     */
    public Locale locale = Locale.TAIWAN;
    public View logoView;
    public IconTextView privacyPolicyView;
    public IconTextView serviceTermsView;
    public Toolbar toolbar;
    public TextView versionText;
    public TextView copyrightView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.about_act);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.versionText = (TextView) findViewById(R.id.about_version);
        this.logoView = findViewById(R.id.about_logo);
        this.serviceTermsView = (IconTextView) findViewById(R.id.about_service_terms);
        this.privacyPolicyView = (IconTextView) findViewById(R.id.about_privacy_policy);
        this.copyrightView = (TextView) findViewById(R.id.copyright_about);
        ((TextView) this.toolbar.findViewById(R.id.toolbar_title)).setText(StringUtils.localize(getString(R.string.about_setting)));
        // Mode 0 of AboutClickListener is the back action.
        this.toolbar.setNavigationOnClickListener(new AboutClickListener(this, 0));
        // For version name X and build id Y the text reads "Ver X-build(Y)".
        StringBuilder sb2 = new StringBuilder();
        sb2.append("Ver ");
        sb2.append(com.evbetor.app.util.AppUtils.getVersionName(this));
        sb2.append("-build(");
        sb2.append(InstallIdStore.buildId);
        sb2.append(")");
        this.versionText.setText(sb2.toString());
        // Stream of taps on the logo, handled by the AboutActionHandler steps.
        io.reactivex.Observable<Boolean> logoClicks = androidx.lifecycle.u0_2.a(this.logoView).map(new AboutActionHandler(this, 0));
        // The AboutActionHandler modes 0 to 3 are separate steps of one chain, and their order in
        // the chain fixes when each runs. The chain is started at the end of this statement
        // sequence.
        io.reactivex.Observable<Integer> logoClickChain = logoClicks.scan(0, new AboutActionHandler(this, 1));
        // Step 2 sees every running count as it arrives. debounce then holds values until five
        // seconds pass with no new one, so step 3 sees only the latest count after tapping stops.
        // That value is moved back through runOnUiThread because debounce emits on RxJava's timer
        // thread.
        io.reactivex.Observable<Integer> timedClicks = logoClickChain.doOnNext(new AboutActionHandler(this, 2))
                .debounce(5L, TimeUnit.SECONDS)
                .observeOn(io.reactivex.schedulers.Schedulers.from(this::runOnUiThread));
        // subscribe() has no error consumer, so an error in the chain goes to RxJava's global
        // error handler.
        timedClicks.doOnNext(new AboutActionHandler(this, 3)).subscribe();
        this.serviceTermsView.setText(StringUtils.localize(getString(R.string.about_service_terms)));
        this.privacyPolicyView.setText(StringUtils.localize(getString(R.string.about_privacy_policy)));
        this.copyrightView.setText(StringUtils.localize(getString(R.string.copyright_about)));
        this.serviceTermsView.setOnClickListener(new AboutClickListener(this, 1));
        this.privacyPolicyView.setOnClickListener(new AboutClickListener(this, 2));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // This id triggers onBackPressed, and the item is still passed to the superclass, whose
        // result is returned after tracking.
        if (menuItem.getItemId() == 16908332) {
            onBackPressed();
        }
        boolean onOptionsItemSelected = super.onOptionsItemSelected(menuItem);
        SensorsDataAutoTrackHelper.trackMenuItem(this, menuItem);
        return onOptionsItemSelected;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Any value other than exactly "zh-cn" falls back to Locale.TAIWAN.
        if (com.google.android.play.core.appupdate.HeaderValues.f.equals("zh-cn")) {
            this.locale = Locale.CHINA;
        } else {
            this.locale = Locale.TAIWAN;
        }
        LanguageHelper u_2Var = this.localeHelper;
        Locale locale = this.locale;
        u_2Var.getClass();
        // The static LanguageHelper.e receives the chosen locale and the activity, then the
        // instance's d receives the activity. Both run on every resume.
        LanguageHelper.e(locale, this);
        u_2Var.d(this);
    }
}
