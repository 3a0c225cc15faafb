package signin;

import android.app.Activity;

import com.evbetor.app.ui.authorization1.SocialSignInFragment;
import com.evbetor.app.util.AppUtils;
import com.mirotro.academy.R;

import events.EventHub;

import group.deny.snsauth.AuthType;

import io.reactivex.functions.Consumer;

/**
 * The sign-in screen's two handlers under one name: type 0 takes a finished login (the user
 * changed, the screen closes through LoginSuccessEvent), type 1 a Facebook button tap.
 */
public final class SocialSignInHandler implements Consumer<Object> {
    public final SocialSignInFragment fragment;
    public final int type;

    public SocialSignInHandler(SocialSignInFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void accept(Object value) {
        if (type == 0) {
            fragment.progressDialog.dismiss();
            AppUtils.notifyLoginChanged(fragment.requireContext());
            fragment.requireActivity().setResult(Activity.RESULT_OK);
            EventHub.getDefault().post(SocialSignInFragment.LoginSuccessEvent.EVENT);
        } else {
            fragment.progressDialog.setMessage(fragment.getString(R.string.login_page_loading));
            fragment.progressDialog.show();
            fragment.presenter.startAuth(fragment, AuthType.AUTH_TYPE_FACEBOOK);
        }
    }
}
