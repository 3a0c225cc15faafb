/*
 * Fills eleven view fields of the book index activity: toolbar, index list, sort controls,
 * download text, titles, chapter-size text and a progress bar. Each id is looked up under a root
 * view and the result is cast to the field's type. unbind leaves every field assigned.
 */
package com.evbetor.app.ui.bookdetail.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import binding.ViewBinder;

public class BookIndexActivity_ViewBinding implements Unbinder {
  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set; otherwise none of the ids can be found beneath it.
   */
  public BookIndexActivity_ViewBinding(BookIndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, as long as all eleven ids are present under it. Every field is assigned
   * in this single pass.
   */
  public BookIndexActivity_ViewBinding(BookIndexActivity target, View source) {
    // Each lookup and cast receives the same id and field description, so a failure at either step
    // can name the field involved.
    target.mToolbar = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131298220, "field 'mToolbar'"), 2131298220, "field 'mToolbar'", Toolbar.class);
    target.mIndexList = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131296594, "field 'mIndexList'"), 2131296594, "field 'mIndexList'", ListView.class);
    target.mSortView = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131296595, "field 'mSortView'"), 2131296595, "field 'mSortView'", LinearLayout.class);
    target.mTvSortView = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131298263, "field 'mTvSortView'"), 2131298263, "field 'mTvSortView'", TextView.class);
    target.mViewDownLoad = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131296593, "field 'mViewDownLoad'"), 2131296593, "field 'mViewDownLoad'", TextView.class);
    target.mImgSortView = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131297271, "field 'mImgSortView'"), 2131297271, "field 'mImgSortView'", ImageView.class);
    target.mTitle = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131298222, "field 'mTitle'"), 2131298222, "field 'mTitle'", TextView.class);
    target.mReaderTitle = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131297889, "field 'mReaderTitle'"), 2131297889, "field 'mReaderTitle'", TextView.class);
    target.mReaderType = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131297892, "field 'mReaderType'"), 2131297892, "field 'mReaderType'", TextView.class);
    target.mReaderChapterSzie = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131297843, "field 'mReaderChapterSzie'"), 2131297843, "field 'mReaderChapterSzie'", TextView.class);
    target.downProgress = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131297815, "field 'downProgress'"), 2131297815, "field 'downProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // Bound views stay assigned on the target.
  }
}
