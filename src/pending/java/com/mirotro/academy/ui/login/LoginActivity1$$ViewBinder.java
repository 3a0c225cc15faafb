/*
 * Copies eight views from an inflated layout into the login screen's fields and releases them
 * again. bind looks up each view by its resource id in source, and the "field '...'" text names
 * the target field when a lookup or cast fails. unbind clears the same eight fields. bind must run
 * before the activity reads any of these fields.
 */
package com.mirotro.academy.ui.login;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirotro.academy.R;

/**
 * The type bound T extends LoginActivity1, so every field assigned below must exist on that class
 * and accept the cast view type.
 */
public class LoginActivity1$$ViewBinder<T extends LoginActivity1> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView treats a missing id as an error rather than returning null, and
        // castView then converts the view to the field's declared type.
        target.login_facebook = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.login_facebook, "field 'login_facebook'"), R.id.login_facebook, "field 'login_facebook'");
        target.login_google = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.login_google, "field 'login_google'"), R.id.login_google, "field 'login_google'");
        target.login_line = (AppCompatImageView) finder.castView((View) finder.findRequiredView(source, R.id.login_line, "field 'login_line'"), R.id.login_line, "field 'login_line'");
        target.login_twitter = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.login_twitter, "field 'login_twitter'"), R.id.login_twitter, "field 'login_twitter'");
        target.login_wechat = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.login_wechat, "field 'login_wechat'"), R.id.login_wechat, "field 'login_wechat'");
        // The field names and their ids differ here and below: mloginHint takes login_hint,
        // mToobartitle takes toobar_title and mToolbar takes toobar.
        target.mloginHint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.login_hint, "field 'mloginHint'"), R.id.login_hint, "field 'mloginHint'");
        target.mToobartitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toobar_title, "field 'mToobartitle'"), R.id.toobar_title, "field 'mToobartitle'");
        target.mToolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toobar, "field 'mToolbar'"), R.id.toobar, "field 'mToolbar'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field drops the activity's references to the views once unbinding happens.
        target.login_facebook = null;
        target.login_google = null;
        target.login_line = null;
        target.login_twitter = null;
        target.login_wechat = null;
        target.mloginHint = null;
        target.mToobartitle = null;
        target.mToolbar = null;
    }
}
