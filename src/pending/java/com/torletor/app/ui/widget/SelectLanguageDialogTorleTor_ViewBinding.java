/*
 * Binds the fifteen fields of a SelectLanguageDialogTorleTor: the dialog_sl_cn and
 * dialog_sl_traditional rows with their hints, the tv_nansheng and tv_nvsheng texts with their
 * pic_ images and check boxes, a title, selectlg_close and dialog_sl_btn. Each id is looked up in
 * source. Most views are cast to TextView, ImageView or CircleImageView before assignment, while
 * the two hint containers are kept as plain Views. Only the two-argument constructor exists, and
 * unbind does nothing.
 */
package com.torletor.app.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import de.hdodenhof.circleimageview.CircleImageView;

import p1.ViewBinder;

public class SelectLanguageDialogTorleTor_ViewBinding implements Unbinder {
    public SelectLanguageDialogTorleTor_ViewBinding(SelectLanguageDialogTorleTor target, View source) {
        // The close control is a TextView here, while the other language binder casts the same id
        // 2131297996 to ImageView, so this layout must supply a TextView at that id.
        target.selectlg_close = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131297996, "field 'selectlg_close'"), 2131297996, "field 'selectlg_close'", TextView.class);
        // Id 2131296919 is bound as a plain View, with its text held in the separate id
        // 2131296920. The other binder casts 2131296919 itself to TextView.
        target.dialog_sl_cn_hint = ViewBinder.findRequiredView(source, 2131296919, "field 'dialog_sl_cn_hint'");
        target.dialog_sl_cn_hint_text = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131296920, "field 'dialog_sl_cn_hint_text'"), 2131296920, "field 'dialog_sl_cn_hint_text'", TextView.class);
        target.dialog_sl_cn = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131296917, "field 'dialog_sl_cn'"), 2131296917, "field 'dialog_sl_cn'", TextView.class);
        target.tv_nansheng = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131298318, "field 'tv_nansheng'"), 2131298318, "field 'tv_nansheng'", TextView.class);
        target.tv_nvsheng = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131298322, "field 'tv_nvsheng'"), 2131298322, "field 'tv_nvsheng'", TextView.class);
        target.dialog_select_language_title = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131296913, "field 'dialog_select_language_title'"), 2131296913, "field 'dialog_select_language_title'", TextView.class);
        // The traditional hint is split the same way: container 2131296923 is kept as a View and
        // its text at 2131296924 as a TextView.
        target.dialog_sl_traditional_hint = ViewBinder.findRequiredView(source, 2131296923, "field 'dialog_sl_traditional_hint'");
        target.dialog_sl_traditional_hint_text = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131296924, "field 'dialog_sl_traditional_hint_text'"), 2131296924, "field 'dialog_sl_traditional_hint_text'", TextView.class);
        target.dialog_sl_traditional = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131296922, "field 'dialog_sl_traditional'"), 2131296922, "field 'dialog_sl_traditional'", TextView.class);
        // The pic_ images must be CircleImageView, an ImageView subclass from the library, while
        // their check boxes only need to be ImageView.
        target.pic_nansheng = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131297760, "field 'pic_nansheng'"), 2131297760, "field 'pic_nansheng'", CircleImageView.class);
        target.pic_nansheng_check_box = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131297761, "field 'pic_nansheng_check_box'"), 2131297761, "field 'pic_nansheng_check_box'", ImageView.class);
        target.pic_nvsheng = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131297762, "field 'pic_nvsheng'"), 2131297762, "field 'pic_nvsheng'", CircleImageView.class);
        target.pic_nvsheng_check_box = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131297763, "field 'pic_nvsheng_check_box'"), 2131297763, "field 'pic_nvsheng_check_box'", ImageView.class);
        // dialog_sl_btn shares id 2131296916 with mTextViewBten in the other binder, and both
        // binders cast it to TextView.
        target.dialog_sl_btn = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131296916, "field 'dialog_sl_btn'"), 2131296916, "field 'dialog_sl_btn'", TextView.class);
    }

    public void unbind() {
    }
}
