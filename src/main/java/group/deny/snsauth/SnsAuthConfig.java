package group.deny.snsauth;

import androidx.fragment.app.FragmentManager;

/**
 * The same settings as SnsAuthBuilder, under the name the login dialog uses.
 */
public class SnsAuthConfig extends SnsAuthBuilder {
    public SnsAuthConfig(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
}
