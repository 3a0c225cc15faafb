/*
 * ButterKnife ViewBinder for CommentActivity: bind looks up each required view by id in the given
 * source and assigns it, cast to the field's declared type, to the activity's package-private
 * fields, while unbind sets the same eight fields back to null.
 */
package com.mirotro.academy.ui.comment;

import android.view.View;

import butterknife.ButterKnife;

import com.mirotro.academy.R;

public class CommentActivity$$ViewBinder<T extends CommentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from source, and the quoted text names the
        // field in that error message.
        view = finder.findRequiredView(source, R.id.comment_all_pager, "field 'mViewPager'");
        // castView casts to the declared type of mViewPager; a layout whose view has a different
        // class fails here with an error naming the field.
        target.mViewPager = finder.castView(view, R.id.comment_all_pager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mViewToolbar'");
        target.mViewToolbar = finder.castView(view, R.id.toolbar, "field 'mViewToolbar'");
        view = finder.findRequiredView(source, R.id.comment_all_tab, "field 'mTabLayout'");
        target.mTabLayout = finder.castView(view, R.id.comment_all_tab, "field 'mTabLayout'");
        view = finder.findRequiredView(source, R.id.comment_list_issue, "field 'mViewIssue'");
        target.mViewIssue = finder.castView(view, R.id.comment_list_issue, "field 'mViewIssue'");
        view = finder.findRequiredView(source, R.id.book_cover, "field 'book_cover'");
        target.book_cover = finder.castView(view, R.id.book_cover, "field 'book_cover'");
        view = finder.findRequiredView(source, R.id.tv_book_name, "field 'tv_bookName'");
        target.tv_bookName = finder.castView(view, R.id.tv_book_name, "field 'tv_bookName'");
        view = finder.findRequiredView(source, R.id.tv_book_type, "field 'tv_bookType'");
        target.tv_bookType = finder.castView(view, R.id.tv_book_type, "field 'tv_bookType'");
        view = finder.findRequiredView(source, R.id.toobar_title, "field 'mToobarTitle'");
        target.mToobarTitle = finder.castView(view, R.id.toobar_title, "field 'mToobarTitle'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every reference keeps the activity from holding onto its views once they are
        // torn down.
        target.mViewPager = null;
        target.mViewToolbar = null;
        target.mTabLayout = null;
        target.mViewIssue = null;
        target.book_cover = null;
        target.tv_bookName = null;
        target.tv_bookType = null;
        target.mToobarTitle = null;
    }
}
