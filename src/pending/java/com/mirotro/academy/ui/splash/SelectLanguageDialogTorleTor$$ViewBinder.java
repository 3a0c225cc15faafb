/*
 * Looks up each view that the dialog's layout must provide by its resource id and stores it in the
 * matching package-private field of the dialog, then clears those fields again on unbind. bind
 * uses findRequiredView, so every id listed here must be present in the inflated view, and
 * castView converts the result to the field's declared type. The dialog calls ButterKnife.bind
 * right after inflating its layout and ButterKnife.unbind in onDestroy, and both calls arrive at
 * these two methods.
 */
package com.mirotro.academy.ui.splash;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirotro.academy.R;
import com.mirotro.academy.widget.CircleImageView;

/**
 * The binder is generic over subclasses of the dialog, so it fills the same fields for them too.
 * It writes the fields directly, so they cannot be private.
 */
public class SelectLanguageDialogTorleTor$$ViewBinder<T extends SelectLanguageDialogTorleTor> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The string argument names the field in the failure message when the id is missing or the
        // view has an incompatible type.
        target.selectlg_close = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.selectlg_close, "field 'selectlg_close'"), R.id.selectlg_close, "field 'selectlg_close'");
        // The hint containers are kept as plain View, so no castView step is needed. They only
        // receive backgrounds and click listeners.
        target.dialog_sl_cn_hint = (View) finder.findRequiredView(source, R.id.dialog_sl_cn_hint, "field 'dialog_sl_cn_hint'");
        target.dialog_sl_cn_hint_text = (TextView) finder.castView((View)
                finder.findRequiredView(source, R.id.dialog_sl_cn_hint_text, "field 'dialog_sl_cn_hint_text'"), R.id.dialog_sl_cn_hint_text, "field 'dialog_sl_cn_hint_text'");
        target.dialog_sl_cn = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.dialog_sl_cn, "field 'dialog_sl_cn'"), R.id.dialog_sl_cn, "field 'dialog_sl_cn'");
        target.tv_nansheng = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_nansheng, "field 'tv_nansheng'"), R.id.tv_nansheng, "field 'tv_nansheng'");
        target.tv_nvsheng = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_nvsheng, "field 'tv_nvsheng'"), R.id.tv_nvsheng, "field 'tv_nvsheng'");
        target.dialog_select_language_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.dialog_select_language_title, "field 'dialog_select_language_title'"), R.id.dialog_select_language_title, "field 'dialog_select_language_title'");
        target.dialog_sl_traditional_hint = (View) finder.findRequiredView(source, R.id.dialog_sl_traditional_hint, "field 'dialog_sl_traditional_hint'");
        target.dialog_sl_traditional_hint_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.dialog_sl_traditional_hint_text, "field 'dialog_sl_traditional_hint_text'"), R.id.dialog_sl_traditional_hint_text, "field 'dialog_sl_traditional_hint_text'");
        target.dialog_sl_traditional = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.dialog_sl_traditional, "field 'dialog_sl_traditional'"), R.id.dialog_sl_traditional, "field 'dialog_sl_traditional'");
        // Both picture views must be CircleImageView because the dialog calls setBorderColor on
        // them to mark the chosen gender.
        target.pic_nansheng = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.pic_nansheng, "field 'pic_nansheng'"), R.id.pic_nansheng, "field 'pic_nansheng'");
        target.pic_nansheng_check_box = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.pic_nansheng_check_box, "field 'pic_nansheng_check_box'"), R.id.pic_nansheng_check_box, "field 'pic_nansheng_check_box'");
        target.pic_nvsheng = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.pic_nvsheng, "field 'pic_nvsheng'"), R.id.pic_nvsheng, "field 'pic_nvsheng'");
        target.pic_nvsheng_check_box = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.pic_nvsheng_check_box, "field 'pic_nvsheng_check_box'"), R.id.pic_nvsheng_check_box, "field 'pic_nvsheng_check_box'");
        target.dialog_sl_btn = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.dialog_sl_btn, "field 'dialog_sl_btn'"), R.id.dialog_sl_btn, "field 'dialog_sl_btn'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field lets the views be released once the fragment is destroyed. Any
        // dialog code that touches them afterwards sees null.
        target.selectlg_close = null;
        target.dialog_sl_cn_hint = null;
        target.dialog_sl_cn_hint_text = null;
        target.dialog_sl_cn = null;
        target.tv_nansheng = null;
        target.tv_nvsheng = null;
        target.dialog_select_language_title = null;
        target.dialog_sl_traditional_hint = null;
        target.dialog_sl_traditional_hint_text = null;
        target.dialog_sl_traditional = null;
        target.pic_nansheng = null;
        target.pic_nansheng_check_box = null;
        target.pic_nvsheng = null;
        target.pic_nvsheng_check_box = null;
        target.dialog_sl_btn = null;
    }
}
