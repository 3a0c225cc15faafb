/*
 * Fills the fields of a SelectLanguageDialog from a view tree already inflated for it. The
 * constructor looks up eight ids in source, casts each view to the type its field needs and
 * assigns it directly to the target, so those fields must be reachable from this package. The
 * binder keeps no state of its own, and unbind is empty, so the fields stay set after it is
 * called.
 */
package com.torletor.app.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import p1.ViewBinder;

/**
 * Binds the non-TorleTor language dialog. It shares several ids with the TorleTor variant but expects
 * different view types at some of them.
 */
public class SelectLanguageDialog_ViewBinding implements Unbinder {
    public SelectLanguageDialog_ViewBinding(SelectLanguageDialog target, View source) {
        // Lookups run in field order, so if one throws, the fields after it stay unassigned.
        target.mImageViewSlCn = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131296918, "field 'mImageViewSlCn'"), 2131296918, "field 'mImageViewSlCn'", AppCompatImageView.class);
        target.mDialogSlCnHint = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131296919, "field 'mDialogSlCnHint'"), 2131296919, "field 'mDialogSlCnHint'", TextView.class);
        target.mDialogSlCn = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131296917, "field 'mDialogSlCn'"), 2131296917, "field 'mDialogSlCn'", TextView.class);
        target.mDialogTraditionalHint = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131296923, "field 'mDialogTraditionalHint'"), 2131296923, "field 'mDialogTraditionalHint'", TextView.class);
        target.mDialogTraditional = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131296922, "field 'mDialogTraditional'"), 2131296922, "field 'mDialogTraditional'", TextView.class);
        target.mImageViewSlTl = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131296921, "field 'mImageViewSlTl'"), 2131296921, "field 'mImageViewSlTl'", AppCompatImageView.class);
        target.mTextViewBten = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131296916, "field 'mTextViewBten'"), 2131296916, "field 'mTextViewBten'", TextView.class);
        // Id 2131297996 is cast to ImageView here but to TextView in the TorleTor binder, so the
        // layout in use must match this binder.
        target.selectlg_close = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131297996, "field 'selectlg_close'"), 2131297996, "field 'selectlg_close'", ImageView.class);
    }

    public void unbind() {
    }
}
