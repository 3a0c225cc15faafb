/*
 * An Rx consumer for failed social sign-in: String.valueOf turns any value it gets into text for
 * the fragment's login error, so null shows as "null".
 */
package observers;

import com.evbetor.app.ui.authorization1.SocialSignInFragment;

import io.reactivex.functions.Consumer;

/** Shows a failed login's text on the sign-in screen. */
public final class SubscriptionListener implements Consumer<Object> {
    public final SocialSignInFragment fragment;

    public SubscriptionListener(SocialSignInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object error) {
        fragment.showLoginError(String.valueOf(error));
    }
}
