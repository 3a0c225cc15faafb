/*
 * Wires the four dialog views of WelfareDialogFragment to their layout ids through ButterKnife,
 * and clears them again. The bind call fills the fields that the fragment reads in onViewCreated,
 * and unbind sets them back to null.
 */
package com.mirotro.academy.ui.home.bookcase.dialog;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirotro.academy.R;

/**
 * 福利
 */
public class WelfareDialogFragment$$ViewBinder<T extends WelfareDialogFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with the quoted field description if the source has no view with that
     * id, and castView then casts the found view to the field's type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mWelfareCover = (AppCompatImageView) finder.castView((View) finder.findRequiredView(source, R.id.dialog_welfare_cover, "field 'mWelfareCover'"), R.id.dialog_welfare_cover, "field 'mWelfareCover'");
        target.mWelfareTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.dialog_welfare_title, "field 'mWelfareTitle'"), R.id.dialog_welfare_title, "field 'mWelfareTitle'");
        target.mWelfareDesc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.dialog_welfare_desc, "field 'mWelfareDesc'"), R.id.dialog_welfare_desc, "field 'mWelfareDesc'");
        target.mWelfareButton = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.dialog_welfare_button, "field 'mWelfareButton'"), R.id.dialog_welfare_button, "field 'mWelfareButton'");
    }

    /**
     * Clearing the fields drops the fragment's references to its views, so after this they are
     * null until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.mWelfareCover = null;
        target.mWelfareTitle = null;
        target.mWelfareDesc = null;
        target.mWelfareButton = null;
    }
}
