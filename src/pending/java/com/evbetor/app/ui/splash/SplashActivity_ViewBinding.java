/*
 * Wires SplashActivity's views. The splash image and the chronometer are stored as typed fields,
 * each with a click listener, and the ad and normal viewports are stored as plain Views. Each
 * listener's a(View) passes the clicked view to onClickImage or onClickChronometer on the
 * activity.
 */
package com.evbetor.app.ui.splash;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.mirotro.academy.R;

import v1.b.DebouncedClickListener;
import v1.b.ViewLookups;

public class SplashActivity_ViewBinding implements Unbinder {

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target) {
        // The window's decor view is the root that holds the activity's content, so the layout
        // must already be set when this runs, or the ids are not found under it.
        this(target, target.getWindow().getDecorView());
    }


    @UiThread
    public SplashActivity_ViewBinding(final SplashActivity target, View source) {
        View view = ViewLookups.c(source, R.id.splash_subject_image, "field 'mSplashImage' and method 'onClickImage'");
        target.mSplashImage = ViewLookups.a(view, R.id.splash_subject_image, "field 'mSplashImage'", ImageView.class);
        // target is final so the anonymous listeners can call back into the activity.
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void a(View clickedView) {
                target.onClickImage(clickedView);
            }
        });

        View view1 = ViewLookups.c(source, R.id.splash_chronometer, "field 'mChronometerTextView' and method 'onClickChronometer'");
        target.mChronometerTextView = ViewLookups.a(view1, R.id.splash_chronometer, "field 'mChronometerTextView'", TextView.class);
        view1.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void a(View clickedView) {
                target.onClickChronometer(clickedView);
            }
        });

        // These two get no cast and no listener and stay plain View fields.
        target.mAdViewport = ViewLookups.c(source, R.id.splash_ad_viewport, "field 'mAdViewport'");
        target.mNormalViewport = ViewLookups.c(source, R.id.splash_normal_viewport, "field 'mNormalViewport'");
    }

    @Override
    public void unbind() {
    }
}
