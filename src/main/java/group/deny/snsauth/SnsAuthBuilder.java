package group.deny.snsauth;

import androidx.fragment.app.FragmentManager;

/**
 * Settings for SnsAuthManager: the fragment manager its auth fragment joins and the client ids
 * of the Google and LINE sign-ins.
 */
public class SnsAuthBuilder {
    private final FragmentManager fragmentManager;
    private String googleClientId;
    private String lineChannelId;

    public SnsAuthBuilder(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public String getGoogleClientId() {
        return googleClientId;
    }

    public void setGoogleClientId(String googleClientId) {
        this.googleClientId = googleClientId;
    }

    public String getLineChannelId() {
        return lineChannelId;
    }

    public void setLineChannelId(String lineChannelId) {
        this.lineChannelId = lineChannelId;
    }
}
