/*
 * Fills the view fields of EndPageActivity from a root view: its toolbar and subtitle, the book
 * detail texts and cover, the content list inside a scroll container, the page status layout and
 * the page-change controls. Each field is looked up by its layout id, and most also pass the class
 * their field expects. The layout ids and the field names do not always match, so a maintainer
 * should search by id when changing the layout.
 */
package com.evbetor.app.ui.reader.endpage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.mirotro.academy.R;
import com.evbetor.app.widget.StatusLayout;

import binding.ViewBinder;

public class EndPageActivity_ViewBinding implements Unbinder {
  public EndPageActivity_ViewBinding(EndPageActivity target) {
    // The activity window's decor view is the root here, so the layout holding these ids must
    // already be set as content.
    this(target, target.getWindow().getDecorView());
  }

  public EndPageActivity_ViewBinding(EndPageActivity target, View source) {
    target.mToolbar = ViewBinder.requireViewAs(ViewBinder.requireView(source, R.id.toolbar_end, "field 'mToolbar'"),
      R.id.toolbar_end, "field 'mToolbar'", Toolbar.class);
    target.mViewToStore = ViewBinder.requireViewAs(ViewBinder.requireView(source, R.id.layout_to_store, "field 'mViewToStore'"),
      R.id.layout_to_store, "field 'mViewToStore'", TextView.class);
    target.mBadgeView = ViewBinder.requireViewAs(ViewBinder.requireView(source, R.id.endpage_badge, "field 'mBadgeView'"),
      R.id.endpage_badge, "field 'mBadgeView'", TextView.class);
    target.mEndBookNameView = ViewBinder.requireViewAs(ViewBinder.requireView(source, R.id.end_book_name, "field 'mEndBookNameView'"),
      R.id.end_book_name, "field 'mEndBookNameView'", TextView.class);
    // mContentList is requested as a RecyclerView and mScrollView as a NestedScrollView. Changing
    // either widget in the layout means changing the class passed here as well as the field type.
    target.mContentList = ViewBinder.requireViewAs(ViewBinder.requireView(source, R.id.content_list, "field 'mContentList'"),
      R.id.content_list, "field 'mContentList'", RecyclerView.class);
    target.mEndBookSubclassView = ViewBinder.requireViewAs(ViewBinder.requireView(source, R.id.end_book_subclass, "field 'mEndBookSubclassView'"),
      R.id.end_book_subclass, "field 'mEndBookSubclassView'", TextView.class);
    target.mStatusView = ViewBinder.requireViewAs(ViewBinder.requireView(source, R.id.end_book_status, "field 'mStatusView'"),
      R.id.end_book_status, "field 'mStatusView'", TextView.class);
    target.mCoverView = ViewBinder.requireViewAs(ViewBinder.requireView(source, R.id.books_shelf_img, "field 'mCoverView'"),
      R.id.books_shelf_img, "field 'mCoverView'", ImageView.class);
    target.mReadNumberView = ViewBinder.requireViewAs(ViewBinder.requireView(source, R.id.end_book_read_num, "field 'mReadNumberView'"),
      R.id.end_book_read_num, "field 'mReadNumberView'", TextView.class);
    target.mRecommendTextView = ViewBinder.requireViewAs(ViewBinder.requireView(source, R.id.end_recommend_record, "field 'mRecommendTextView'"),
      R.id.end_recommend_record, "field 'mRecommendTextView'", TextView.class);
    target.mCommentView = ViewBinder.requireViewAs(ViewBinder.requireView(source, R.id.end_comment_record, "field 'mCommentView'"),
      R.id.end_comment_record, "field 'mCommentView'", TextView.class);
    // mChangeView is taken as a plain View with no class argument, so any widget at layout_page
    // fits it. mPageChangeImg is handled the same way further down.
    target.mChangeView = ViewBinder.requireView(source, R.id.layout_page, "field 'mChangeView'");
    target.mAddShelfView = ViewBinder.requireViewAs(ViewBinder.requireView(source, R.id.tv_add_book_shelf, "field 'mAddShelfView'"),
      R.id.tv_add_book_shelf, "field 'mAddShelfView'", TextView.class);
    target.mScrollView = ViewBinder.requireViewAs(ViewBinder.requireView(source, R.id.scroll_rel, "field 'mScrollView'"),
      R.id.scroll_rel, "field 'mScrollView'", NestedScrollView.class);
    target.mPageStatusView = ViewBinder.requireViewAs(ViewBinder.requireView(source, R.id.page_status, "field 'mPageStatusView'"),
      R.id.page_status, "field 'mPageStatusView'", StatusLayout.class);
    target.mPageChangeImg = ViewBinder.requireView(source, R.id.layout_page_change_icon, "field 'mPageChangeImg'");
    // toolbarTitle reads toolbar_upcontainer_subtitle, the same id PaymentActivity's binding uses
    // for its subtitle text view.
    target.toolbarTitle = ViewBinder.requireViewAs(ViewBinder.requireView(source, R.id.toolbar_upcontainer_subtitle, "field 'toolbarTitle'"),
      R.id.toolbar_upcontainer_subtitle, "field 'toolbarTitle'", TextView.class);
    target.mChangeViewText = ViewBinder.requireViewAs(ViewBinder.requireView(source, R.id.end_change_view, "field 'mChangeViewText'"),
      R.id.end_change_view, "field 'mChangeViewText'", TextView.class);
  }

    @Override
    public void unbind() {
    }
}
