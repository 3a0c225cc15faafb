/*
 * Fills ten fields of ReadLogBookInfoDialog from its layout: the shadow layout, the labels, the
 * cover image and the three buttons. Each view is found in source by its id and cast to the
 * field's type. The one-argument constructor searches the dialog window's decor view, so the
 * content view must already be set for the ids to be found. unbind is empty, so the fields keep
 * their views afterwards.
 */
package com.torletor.app.ui.bookshelf.readlog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evbetor.app.widget.ShadowLayout;
import com.torletor.app.R;

import p1.ViewBinder;

public class ReadLogBookInfoDialog_ViewBinding implements Unbinder {
  public ReadLogBookInfoDialog_ViewBinding(ReadLogBookInfoDialog target) {
    // The dialog's decor view is used as the search root, the same root that onCreate passes to
    // ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public ReadLogBookInfoDialog_ViewBinding(ReadLogBookInfoDialog target, View source) {
    target.mCategory = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.mCategory, "field 'mCategory'"), R.id.mCategory, "field 'mCategory'", TextView.class);
    target.mChapter = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.mChapter, "field 'mChapter'"), R.id.mChapter, "field 'mChapter'", TextView.class);
    target.mCover = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.mCover, "field 'mCover'"), R.id.mCover, "field 'mCover'", ImageView.class);
    // The shadow layout is cast to the app's own ShadowLayout widget rather than to a framework
    // view type.
    target.mShadowLayout = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.mShadowLayout, "field 'mShadowLayout'"), R.id.mShadowLayout, "field 'mShadowLayout'", ShadowLayout.class);
    // The three buttons are cast to Button, matching their field types, so later code can set
    // their labels.
    target.mDelete = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.mDelete, "field 'mDelete'"), R.id.mDelete, "field 'mDelete'", Button.class);
    target.mIntro = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.mIntro, "field 'mIntro'"), R.id.mIntro, "field 'mIntro'", TextView.class);
    target.mName = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.mName, "field 'mName'"), R.id.mName, "field 'mName'", TextView.class);
    target.mViewDetail = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.mViewDetail, "field 'mViewDetail'"), R.id.mViewDetail, "field 'mViewDetail'", Button.class);
    target.mViewIndex = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.mViewIndex, "field 'mViewIndex'"), R.id.mViewIndex, "field 'mViewIndex'", Button.class);
    target.mIntroLabel = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.mIntroLabel, "field 'mIntroLabel'"), R.id.mIntroLabel, "field 'mIntroLabel'", TextView.class);
  }

  /**
   * Nothing is released here, and the bound fields keep pointing at their views.
   */
  @Override
  public void unbind() {
  }

}
