/*
 * Binds views for ShelfBookInfoDialog in ButterKnife's _ViewBinding form. The constructor looks up
 * each @BindView id under a source view, casts the result to the field's declared type and assigns
 * it to the dialog's public field. Each lookup and cast is also given a description naming the
 * field. unbind does nothing.
 */
package com.torletor.app.ui.bookshelf.shelf;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import binding.ViewBinder;

import butterknife.Unbinder;

import com.evbetor.app.widget.ShadowLayout;

public class ShelfBookInfoDialog_ViewBinding implements Unbinder {
    /**
     * Uses the window's decor view as the root, which is the same root that
     * ShelfBookInfoDialog.onCreate passes to ButterKnife.bind.
     */
    public ShelfBookInfoDialog_ViewBinding(ShelfBookInfoDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShelfBookInfoDialog_ViewBinding(ShelfBookInfoDialog target, View source) {
        // Assigns ten fields, one for each @BindView in the dialog; each id here has to match that
        // field's annotation, or the field receives a different view or the cast fails.
        target.mCategory = ViewBinder.castView(
                ViewBinder.findRequiredView(source, 2131296861, "field 'mCategory'"), 2131296861, "field 'mCategory'",
                TextView.class);
        target.mChapter = ViewBinder.castView(
                ViewBinder.findRequiredView(source, 2131296862, "field 'mChapter'"), 2131296862, "field 'mChapter'",
                TextView.class);
        target.mCover = ViewBinder.castView(
                ViewBinder.findRequiredView(source, 2131296863, "field 'mCover'"), 2131296863, "field 'mCover'",
                ImageView.class);
        target.mShadowLayout = ViewBinder.castView(
                ViewBinder.findRequiredView(source, 2131296864, "field 'mShadowLayout'"), 2131296864, "field 'mShadowLayout'",
                ShadowLayout.class);
        target.mDelete = ViewBinder.castView(
                ViewBinder.findRequiredView(source, 2131296865, "field 'mDelete'"), 2131296865, "field 'mDelete'",
                Button.class);
        target.mIntro = ViewBinder.castView(
                ViewBinder.findRequiredView(source, 2131296866, "field 'mIntro'"), 2131296866, "field 'mIntro'",
                TextView.class);
        target.mName = ViewBinder.castView(
                ViewBinder.findRequiredView(source, 2131296868, "field 'mName'"), 2131296868, "field 'mName'",
                TextView.class);
        target.mViewDetail = ViewBinder.castView(
                ViewBinder.findRequiredView(source, 2131296869, "field 'mViewDetail'"), 2131296869, "field 'mViewDetail'",
                Button.class);
        target.mViewIndex = ViewBinder.castView(
                ViewBinder.findRequiredView(source, 2131296870, "field 'mViewIndex'"), 2131296870, "field 'mViewIndex'",
                Button.class);
        target.mIntroLabel = ViewBinder.castView(
                ViewBinder.findRequiredView(source, 2131296867, "field 'mIntroLabel'"), 2131296867, "field 'mIntroLabel'",
                TextView.class);
    }

    /**
     * Fields are not reset to null, so the dialog keeps referencing its views after unbind.
     */
    @Override
    public void unbind() {
    }
}
