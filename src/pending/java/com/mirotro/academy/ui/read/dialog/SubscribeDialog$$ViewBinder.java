/*
 * Connects the nine view fields of a SubscribeDialog to views in its layout and later clears them
 * again. bind fills each field by looking up a layout id, casting the found view to the field's
 * declared type and storing it on the dialog; unbind sets the same fields back to null. The ids
 * and field names here must match the @Bind annotations on the dialog, because the dialog code
 * reads these fields directly once binding is done.
 */
package com.mirotro.academy.ui.read.dialog;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirotro.academy.R;
import com.youth.xframe.widget.loadingview.XLoadingView;

public class SubscribeDialog$$ViewBinder<T extends SubscribeDialog> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is a required one, so a layout that lacks any of these ids makes binding fail
     * with an error naming the field in quotes, instead of leaving that field null; castView
     * likewise reports a view whose class does not match the field type.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mButton = (Button) finder.castView((View) finder.findRequiredView(source, R.id.subscribe_submit, "field 'mButton'"), R.id.subscribe_submit, "field 'mButton'");
        target.mCheckBox = (AppCompatCheckBox) finder.castView((View) finder.findRequiredView(source, R.id.subscribe_checkbox, "field 'mCheckBox'"), R.id.subscribe_checkbox, "field 'mCheckBox'");
        target.mAbstract = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.subscribe_summary, "field 'mAbstract'"), R.id.subscribe_summary, "field 'mAbstract'");
        target.mBatchButton = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.subscribe_batch_button, "field 'mBatchButton'"), R.id.subscribe_batch_button, "field 'mBatchButton'");
        target.mHint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.subscribe_hint, "field 'mHint'"), R.id.subscribe_hint, "field 'mHint'");
        target.mTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.subscribe_title, "field 'mTitle'"), R.id.subscribe_title, "field 'mTitle'");
        target.mDisplayPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.subscribe_display_price, "field 'mDisplayPrice'"), R.id.subscribe_display_price, "field 'mDisplayPrice'");
        target.mDisplaySurplus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.subscribe_display_surplus, "field 'mDisplaySurplus'"), R.id.subscribe_display_surplus, "field 'mDisplaySurplus'");
        target.mXLoadingView = (XLoadingView) finder.castView((View) finder.findRequiredView(source, R.id.subscribe_status, "field 'mXLoadingView'"), R.id.subscribe_status, "field 'mXLoadingView'");
    }

    /**
     * Drops all nine references taken in bind, so any later read of these fields on the dialog
     * gives null.
     */
    @Override
    public void unbind(T target) {
        target.mButton = null;
        target.mCheckBox = null;
        target.mAbstract = null;
        target.mBatchButton = null;
        target.mHint = null;
        target.mTitle = null;
        target.mDisplayPrice = null;
        target.mDisplaySurplus = null;
        target.mXLoadingView = null;
    }
}
