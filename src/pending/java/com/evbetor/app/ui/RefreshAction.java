package com.evbetor.app.ui;

import com.evbetor.app.ui.authorization1.SocialSignInFragment;
import com.mirotro.academy.R;

import group.deny.snsauth.AuthType;

import io.reactivex.functions.Consumer;

/** A tap on the sign-in screen's Line button starts the Line sign-in. */
public final class RefreshAction implements Consumer<Object> {
    public final SocialSignInFragment fragment;

    public RefreshAction(SocialSignInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object value) {
        fragment.progressDialog.setMessage(fragment.getString(R.string.login_page_loading));
        fragment.progressDialog.show();
        fragment.presenter.startAuth(fragment, AuthType.AUTH_TYPE_LINE);
    }
}
