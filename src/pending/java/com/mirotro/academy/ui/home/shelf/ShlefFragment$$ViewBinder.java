/*
 * Wires the shelf fragment's layout views into its fields and sends two click targets to its
 * onViewClicked handler. bind looks up each view in the given source, so the fragment's view must
 * already exist when it runs. unbind clears the same seven fields afterwards.
 */
package com.mirotro.academy.ui.home.shelf;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.CommonTabLayout;
import com.mirotro.academy.R;

public class ShlefFragment$$ViewBinder<T extends ShlefFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup goes through findRequiredView, which fails with the quoted description when
        // the id is absent from the layout. castView then checks the found view against the
        // field's type.
        view = finder.findRequiredView(source, R.id.toobar_shelf, "field 'mToolbar'");
        target.mToolbar = (Toolbar) finder.castView(view, R.id.toobar_shelf, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.ctabyout, "field 'mCTabLayout'");
        target.mCTabLayout = (CommonTabLayout) finder.castView(view, R.id.ctabyout, "field 'mCTabLayout'");
        view = finder.findRequiredView(source, R.id.viewpage_shelf, "field 'mViewpageShelf'");
        target.mViewpageShelf = (ViewPager) finder.castView(view, R.id.viewpage_shelf, "field 'mViewpageShelf'");
        view = finder.findRequiredView(source, R.id.clayout_buttom, "field 'mClayoutButtom'");
        target.mClayoutButtom = (LinearLayout) finder.castView(view, R.id.clayout_buttom, "field 'mClayoutButtom'");
        view = finder.findRequiredView(source, R.id.image_select_all, "field 'mImageSelectAll'");
        target.mImageSelectAll = (AppCompatImageView) finder.castView(view, R.id.image_select_all, "field 'mImageSelectAll'");
        view = finder.findRequiredView(source, R.id.tv_select_all, "field 'mTvSelectAll'");
        target.mTvSelectAll = (AppCompatTextView) finder.castView(view, R.id.tv_select_all, "field 'mTvSelectAll'");
        // ll_select_all is both a bound field and a click target, so its description names both.
        // The cancel view below is click-only and gets no field.
        view = finder.findRequiredView(source, R.id.ll_select_all, "field 'mLiLayoutAll' and method 'onViewClicked'");
        target.mLiLayoutAll = (LinearLayout) finder.castView(view, R.id.ll_select_all, "field 'mLiLayoutAll'");
        // Debouncing collapses rapid repeated taps, so one tap on select-all flips its tag state
        // once instead of flipping it back.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_select_cancel, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared. The click listeners stay on their views, and the cancel
        // view has no field to clear.
        target.mToolbar = null;
        target.mCTabLayout = null;
        target.mViewpageShelf = null;
        target.mClayoutButtom = null;
        target.mImageSelectAll = null;
        target.mTvSelectAll = null;
        target.mLiLayoutAll = null;
    }
}
