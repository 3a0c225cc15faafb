/*
 * Binds the fragment's swipe-refresh layout and recycler view fields to its inflated views by id,
 * and clears both fields again on unbind.
 */
package com.mirotro.academy.ui.comment.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.mirotro.academy.R;

public class ChapterCommentFragment$$ViewBinder<T extends ChapterCommentFragment> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		// findRequiredView fails with the quoted field name when the id is absent from source, and
		// castView then casts the view to the field's type.
		target.mSwipeRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.mSwipeRefreshLayout,
				"field 'mSwipeRefreshLayout'"), R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
		target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.mRecyclerView,
				"field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
	}

	@Override
	public void unbind(T target) {
		target.mSwipeRefreshLayout = null;
		target.mRecyclerView = null;
	}
}
