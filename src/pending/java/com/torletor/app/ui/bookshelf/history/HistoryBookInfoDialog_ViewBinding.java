/*
 * Looks up each of the dialog's ten view fields in a root view and assigns it, cast to the field's
 * declared type. The one-argument constructor uses the dialog's window decor view as that root, so
 * it works only after the dialog's layout is in its window. The two-argument form accepts any root
 * that holds those ids.
 */
package com.torletor.app.ui.bookshelf.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import binding.ViewFinder;

import com.evbetor.app.widget.ShadowLayout;
import com.torletor.app.R;

public class HistoryBookInfoDialog_ViewBinding implements Unbinder {

    public HistoryBookInfoDialog_ViewBinding(HistoryBookInfoDialog dialog) {
        this(dialog, dialog.getWindow().getDecorView());
    }

    /**
     * Each field gets the view found under its id, and the same id and quoted field name go to
     * both the find call and the cast call.
     */
    public HistoryBookInfoDialog_ViewBinding(HistoryBookInfoDialog dialog, View view) {
        super();
        dialog.mCategory =
                ViewFinder.castView(ViewFinder.findRequiredView(view, R.id.text_view_category, "field 'mCategory'"),
                        R.id.text_view_category, "field 'mCategory'", TextView.class);
        dialog.mChapter =
                ViewFinder.castView(ViewFinder.findRequiredView(view, R.id.text_view_chapter, "field 'mChapter'"),
                        R.id.text_view_chapter, "field 'mChapter'", TextView.class);
        dialog.mCover = ViewFinder.castView(ViewFinder.findRequiredView(view, R.id.image_view_cover, "field 'mCover'"),
                R.id.image_view_cover, "field 'mCover'", ImageView.class);
        // The frame around the cover is cast to the app's ShadowLayout widget class rather than to
        // a platform view type.
        dialog.mShadowLayout = ViewFinder.castView(
                ViewFinder.findRequiredView(view, R.id.shadow_layout_cover, "field 'mShadowLayout'"),
                R.id.shadow_layout_cover, "field 'mShadowLayout'", ShadowLayout.class);
        dialog.mDelete = ViewFinder.castView(ViewFinder.findRequiredView(view, R.id.text_view_delete, "field 'mDelete'"),
                R.id.text_view_delete, "field 'mDelete'", AppCompatTextView.class);
        dialog.mIntro = ViewFinder.castView(ViewFinder.findRequiredView(view, R.id.text_view_introduction, "field 'mIntro'"),
                R.id.text_view_introduction, "field 'mIntro'", TextView.class);
        dialog.mName = ViewFinder.castView(ViewFinder.findRequiredView(view, R.id.text_view_name, "field 'mName'"),
                R.id.text_view_name, "field 'mName'", TextView.class);
        // Both action labels are cast to AppCompatTextView to match their field types, as mDelete
        // is.
        dialog.mViewDetail = ViewFinder.castView(
                ViewFinder.findRequiredView(view, R.id.text_view_view_detail, "field 'mViewDetail'"),
                R.id.text_view_view_detail, "field 'mViewDetail'",
                AppCompatTextView.class);
        dialog.mViewIndex = ViewFinder.castView(
                ViewFinder.findRequiredView(view, R.id.text_view_view_index, "field 'mViewIndex'"),
                R.id.text_view_view_index, "field 'mViewIndex'", AppCompatTextView.class);
        // The introduction heading is the last field bound, so once this constructor finishes,
        // every view that showBookInfo writes to is set.
        dialog.mIntroLabel = ViewFinder.castView(
                ViewFinder.findRequiredView(view, R.id.text_view_introduction_title, "field 'mIntroLabel'"),
                R.id.text_view_introduction_title, "field 'mIntroLabel'",
                TextView.class);
    }

    @Override
    public void unbind() {
        // The bound views stay on the dialog; nothing is released here.
    }
}
