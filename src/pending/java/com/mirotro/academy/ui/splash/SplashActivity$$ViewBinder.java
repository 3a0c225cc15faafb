/*
 * Fills the splash screen's four view fields from their layout ids when the activity binds, and
 * nulls them on unbind. Every id is required, so a layout that is missing one fails at bind time.
 */
package com.mirotro.academy.ui.splash;

import android.view.View;

import butterknife.ButterKnife;

import com.mirotro.academy.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // castView infers the target type from the field, so no explicit cast is written for the
        // image and text fields.
        target.mSplashImage = finder.castView((View) finder.findRequiredView(source, R.id.splash_subject_image, "field 'mSplashImage'"), R.id.splash_subject_image, "field 'mSplashImage'");
        target.mChronometerTextView = finder.castView((View) finder.findRequiredView(source, R.id.splash_chronometer, "field 'mChronometerTextView'"), R.id.splash_chronometer, "field 'mChronometerTextView'");
        target.mAdViewport = (View) finder.findRequiredView(source, R.id.splash_ad_viewport, "field 'mAdViewport'");
        target.mNormalViewport = (View) finder.findRequiredView(source, R.id.splash_normal_viewport, "field 'mNormalViewport'");
    }

    @Override
    public void unbind(T target) {
        target.mSplashImage = null;
        target.mChronometerTextView = null;
        target.mAdViewport = null;
        target.mNormalViewport = null;
    }
}
