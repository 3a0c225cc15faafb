/*
 * Implements ButterKnife's ViewBinder for SettingActivity. bind looks up each required view by id
 * in the source and assigns it to the matching package-visible field of the activity, and unbind
 * clears the same fields. For fields typed narrower than View, castView casts the found view to
 * that field's type. bind must run after the activity's layout is in place, because every lookup
 * is required and fails when its id is absent. unbind releases the views so the activity keeps no
 * references to them afterwards.
 */
package com.mirotro.academy.ui.setting;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirotro.academy.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The description string names the field, and the library puts it in the error message
        // when the view is missing or has the wrong type.
        target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        // Plain View fields need no cast, so the found view is assigned directly.
        target.auto_subscription = finder.findRequiredView(source, R.id.auto_subscription, "field 'auto_subscription'");
        target.reading_page = finder.findRequiredView(source, R.id.reading_page, "field 'reading_page'");
        target.clear_image_cache = finder.findRequiredView(source, R.id.clear_image_cache, "field 'clear_image_cache'");
        target.about_soft = finder.findRequiredView(source, R.id.about_soft, "field 'about_soft'");
        target.go_clear_image_cache = finder.castView((View) finder.findRequiredView(source, R.id.go_clear_image_cache, "field 'go_clear_image_cache'"), R.id.go_clear_image_cache, "field 'go_clear_image_cache'");
        target.setting_check_update_progress = finder.castView((View) finder.findRequiredView(source, R.id.setting_check_update_progress, "field 'setting_check_update_progress'"), R.id.setting_check_update_progress, "field 'setting_check_update_progress'");
        // The field name and the id differ here: language_chose is filled from con_language_app,
        // matching the @Bind on that field.
        target.language_chose = finder.findRequiredView(source, R.id.con_language_app, "field 'language_chose'");
        target.setting_language_val = finder.castView((View) finder.findRequiredView(source, R.id.setting_language_val, "field 'setting_language_val'"), R.id.setting_language_val, "field 'setting_language_val'");
        target.mToolbarTitle = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'"), R.id.toolbar_title, "field 'mToolbarTitle'");
        target.auto_subscription_text = finder.castView((View) finder.findRequiredView(source, R.id.auto_subscription_text, "field 'auto_subscription_text'"), R.id.auto_subscription_text, "field 'auto_subscription_text'");
        target.setting_reading_page = finder.castView((View) finder.findRequiredView(source, R.id.setting_reading_page, "field 'setting_reading_page'"), R.id.setting_reading_page, "field 'setting_reading_page'");
        target.setting_flip_value = finder.castView((View) finder.findRequiredView(source, R.id.setting_flip_value, "field 'setting_flip_value'"), R.id.setting_flip_value, "field 'setting_flip_value'");
        target.setting_clear_image_cache = finder.castView((View) finder.findRequiredView(source, R.id.setting_clear_image_cache, "field 'setting_clear_image_cache'"), R.id.setting_clear_image_cache, "field 'setting_clear_image_cache'");
        target.setting_about_soft = finder.castView((View) finder.findRequiredView(source, R.id.setting_about_soft, "field 'setting_about_soft'"), R.id.setting_about_soft, "field 'setting_about_soft'");
    }

    @Override
    public void unbind(T target) {
        // Each of the fifteen fields set in bind is nulled here, so a field added to bind must
        // also be added here.
        target.toolbar = null;
        target.auto_subscription = null;
        target.reading_page = null;
        target.clear_image_cache = null;
        target.about_soft = null;
        target.go_clear_image_cache = null;
        target.setting_check_update_progress = null;
        target.language_chose = null;
        target.setting_language_val = null;
        target.mToolbarTitle = null;
        target.auto_subscription_text = null;
        target.setting_reading_page = null;
        target.setting_flip_value = null;
        target.setting_clear_image_cache = null;
        target.setting_about_soft = null;
    }
}
