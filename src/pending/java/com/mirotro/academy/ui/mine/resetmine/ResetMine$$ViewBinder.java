/*
 * Connects the account screen's toolbar, refresh layout, avatar, id, nickname, expiry and
 * switch-account views and the id row to the activity's fields by resource id, and nulls them all
 * on unbind.
 */
package com.mirotro.academy.ui.mine.resetmine;

import android.view.View;

import com.mirotro.academy.R;

public class ResetMine$$ViewBinder<T extends com.mirotro.academy.ui.mine.resetmine.ResetMine> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        // castView takes its target type from the field being assigned, so the view with each id
        // must match the type declared in the activity.
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = finder.castView(view, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
        // Every lookup here is required, so a layout missing any of these ids fails binding with
        // the quoted field description.
        view = finder.findRequiredView(source, R.id.user_info_change_user, "field 'user_info_change_user'");
        target.user_info_change_user = finder.castView(view, R.id.user_info_change_user, "field 'user_info_change_user'");
        view = finder.findRequiredView(source, R.id.user_info_avatar, "field 'user_info_avatar'");
        target.user_info_avatar = finder.castView(view, R.id.user_info_avatar, "field 'user_info_avatar'");
        view = finder.findRequiredView(source, R.id.user_info_user_id, "field 'user_info_user_id'");
        target.user_info_user_id = finder.castView(view, R.id.user_info_user_id, "field 'user_info_user_id'");
        view = finder.findRequiredView(source, R.id.user_info_nick_name, "field 'user_info_nick_name'");
        target.user_info_nick_name = finder.castView(view, R.id.user_info_nick_name, "field 'user_info_nick_name'");
        view = finder.findRequiredView(source, R.id.user_info_expire_time, "field 'user_info_expire_time'");
        target.user_info_expire_time = finder.castView(view, R.id.user_info_expire_time, "field 'user_info_expire_time'");
        view = finder.findRequiredView(source, R.id.user_id_group, "field 'user_id_group'");
        // The id row is held as a plain View, so it is assigned without a cast.
        target.user_id_group = view;
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
        target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    }

    @Override
    public void unbind(T target) {
        // Unbind clears exactly the nine fields set in bind, letting the activity release its view
        // hierarchy.
        target.toolbar = null;
        target.mSwipeRefreshLayout = null;
        target.user_info_change_user = null;
        target.user_info_avatar = null;
        target.user_info_user_id = null;
        target.user_info_nick_name = null;
        target.user_info_expire_time = null;
        target.user_id_group = null;
        target.mToolbarTitle = null;
    }
}
