/*
 * Connects each view field of ReadEndActivity to its view in the layout, and clears those fields
 * again. bind looks up all ten ids in source. findRequiredView throws if an id is missing and
 * castView checks the view against the field's type, so a layout change that drops or retypes one
 * of these views fails at bind time rather than later. unbind nulls the same ten fields so the
 * activity no longer holds its views after teardown.
 */
package com.mirotro.academy.ui.readend;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirotro.academy.R;

public class ReadEndActivity$$ViewBinder<T extends ReadEndActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mToolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.end_page_toolbar, "field 'mToolbar'"), R.id.end_page_toolbar, "field 'mToolbar'");
    target.mChoiceList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.end_page_choice, "field 'mChoiceList'"), R.id.end_page_choice, "field 'mChoiceList'");
    target.mTitleView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.end_page_title, "field 'mTitleView'"), R.id.end_page_title, "field 'mTitleView'");
    target.mStatusView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.end_page_status, "field 'mStatusView'"), R.id.end_page_status, "field 'mStatusView'");
    target.mCoverView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.end_page_cover, "field 'mCoverView'"), R.id.end_page_cover, "field 'mCoverView'");
    // These four fields are plain View, so no castView is needed and any view with the id is
    // accepted.
    target.mPriseView = (View) finder.findRequiredView(source, R.id.end_page_prise, "field 'mPriseView'");
    target.mRewardView = (View) finder.findRequiredView(source, R.id.end_page_reward, "field 'mRewardView'");
    target.mCommentView = (View) finder.findRequiredView(source, R.id.end_page_comment, "field 'mCommentView'");
    target.mShareView = (View) finder.findRequiredView(source, R.id.end_page_share, "field 'mShareView'");
    target.mToolbarTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'"), R.id.toolbar_title, "field 'mToolbarTitle'");
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is nulled here, so a field added to one method must also be
    // added to the other.
    target.mToolbar = null;
    target.mChoiceList = null;
    target.mTitleView = null;
    target.mStatusView = null;
    target.mCoverView = null;
    target.mPriseView = null;
    target.mRewardView = null;
    target.mCommentView = null;
    target.mShareView = null;
    target.mToolbarTitle = null;
  }
}
