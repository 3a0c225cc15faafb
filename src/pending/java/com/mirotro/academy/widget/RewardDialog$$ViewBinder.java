/*
 * Fills the five RewardDialog view fields by resource id from a source view, and unbind nulls the
 * same five so the dialog keeps no view references afterwards.
 */
package com.mirotro.academy.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.mirotro.academy.R;

public class RewardDialog$$ViewBinder<T extends RewardDialog> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Each field needs a lookup and then a cast; the description string names the field in the
		// error raised when the view is missing or has the wrong type.
		view = finder.findRequiredView(source, R.id.reward_book_cover, "field 'mCover'");
		target.mCover = finder.castView(view, R.id.reward_book_cover, "field 'mCover'");
		view = finder.findRequiredView(source, R.id.reward_subject, "field 'mSubject'");
		target.mSubject = finder.castView(view, R.id.reward_subject, "field 'mSubject'");
		view = finder.findRequiredView(source, R.id.reward_summery, "field 'mSummery'");
		target.mSummery = finder.castView(view, R.id.reward_summery, "field 'mSummery'");
		view = finder.findRequiredView(source, R.id.reward_value, "field 'mValueView'");
		target.mValueView = finder.castView(view, R.id.reward_value, "field 'mValueView'");
		view = finder.findRequiredView(source, R.id.reward_progress, "field 'mProgressBar'");
		target.mProgressBar = finder.castView(view, R.id.reward_progress, "field 'mProgressBar'");
	}

	@Override
	public void unbind(T target) {
		target.mCover = null;
		target.mSubject = null;
		target.mSummery = null;
		target.mValueView = null;
		target.mProgressBar = null;
	}
}
