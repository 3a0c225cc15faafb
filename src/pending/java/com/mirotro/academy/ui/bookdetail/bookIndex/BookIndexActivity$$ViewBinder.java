/*
 * Copies five views from the inflated layout into the activity's bound fields and clears them
 * again on unbind. Each lookup goes through findRequiredView, which fails when the id is absent,
 * and then castView, which casts to the field's type and names the field in its error on a
 * mismatch. The activity's layout must therefore contain all five ids with matching view classes.
 */
package com.mirotro.academy.ui.bookdetail.bookIndex;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirotro.academy.R;
import com.mirotro.academy.widget.IconTextView;
import com.mirotro.academy.widget.scroller.FastScrollRecyclerView;
import com.youth.xframe.widget.loadingview.XLoadingView;

public class BookIndexActivity$$ViewBinder<T extends BookIndexActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mToolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    target.mIndexList = (FastScrollRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.book_index_list, "field 'mIndexList'"), R.id.book_index_list, "field 'mIndexList'");
    target.mDownloadView = (IconTextView) finder.castView((View) finder.findRequiredView(source, R.id.book_index_download, "field 'mDownloadView'"), R.id.book_index_download, "field 'mDownloadView'");
    target.xLoadingView = (XLoadingView) finder.castView((View) finder.findRequiredView(source, R.id.xloading_chapter, "field 'xLoadingView'"), R.id.xloading_chapter, "field 'xLoadingView'");
    target.mToobarTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toobar_title, "field 'mToobarTitle'"), R.id.toobar_title, "field 'mToobarTitle'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views once they are unbound.
    target.mToolbar = null;
    target.mIndexList = null;
    target.mDownloadView = null;
    target.xLoadingView = null;
    target.mToobarTitle = null;
  }
}
