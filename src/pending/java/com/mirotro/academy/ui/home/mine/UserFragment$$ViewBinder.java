/*
 * Butter Knife binder for UserFragment: bind finds the required rv_minelist view, failing if it is
 * absent, and casts it into mRvMinelist; unbind clears that field again.
 */
package com.mirotro.academy.ui.home.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.mirotro.academy.R;

public class UserFragment$$ViewBinder<T extends UserFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_minelist, "field 'mRvMinelist'");
        target.mRvMinelist = finder.castView(view, R.id.rv_minelist, "field 'mRvMinelist'");
    }

    @Override
    public void unbind(T target) {
        target.mRvMinelist = null;
    }
}
