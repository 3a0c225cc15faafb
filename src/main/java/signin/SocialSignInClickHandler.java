/*
 * Handles a tap on one of the sign-in options, chosen by the type given at construction. A Google
 * or Line tap shows the fragment's progress dialog with a message, then has the fragment's
 * presenter start that provider's auth for the fragment. Any other type opens the email sign-in
 * screen. The tapped value is ignored.
 */
package signin;

import android.content.Context;
import android.content.Intent;

import com.evbetor.app.ui.authorization.email.EmailLoginActivity;
import com.evbetor.app.ui.authorization1.SocialSignInFragment;
import com.mirotro.academy.R;

import group.deny.snsauth.AuthType;

import io.reactivex.functions.Consumer;

/** Taps on the sign-in screen: type 0 the Google button, type 1 the email sign-in, type 2 Line. */
public final class SocialSignInClickHandler implements Consumer<Object> {
    public final SocialSignInFragment fragment;
    public final int type;

    public SocialSignInClickHandler(SocialSignInFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void accept(Object value) {
        // Only 0 and 2 are checked, so type 1 and any other value fall through to the email
        // branch.
        if (type == 0) {
            // The dialog is shown before auth starts, so it is already up while the provider flow
            // runs.
            fragment.progressDialog.setMessage(fragment.getString(R.string.login_page_start_google));
            fragment.progressDialog.show();
            fragment.presenter.startAuth(fragment, AuthType.AUTH_TYPE_GOOGLE);
        } else if (type == 2) {
            fragment.progressDialog.setMessage(fragment.getString(R.string.login_page_loading));
            fragment.progressDialog.show();
            fragment.presenter.startAuth(fragment, AuthType.AUTH_TYPE_LINE);
        } else {
            // requireContext throws if the fragment is no longer attached.
            Context context = fragment.requireContext();
            Intent intent = new Intent(context, EmailLoginActivity.class);
            // The email screen gets two fixed string extras that mark this entry point.
            intent.putExtra("key", "login_no_email");
            intent.putExtra("source_page", "login");
            context.startActivity(intent);
        }
    }
}
