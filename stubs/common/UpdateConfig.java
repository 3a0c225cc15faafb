// Stand-in for Google Play Billing (com.android.billingclient:billing, not served here): nothing is bought.
package common;

/** A billing flow's subscription update settings: [mode] the replacement mode. */
public class UpdateConfig {
    public final int mode;

    public UpdateConfig(int mode) {
        this.mode = mode;
    }
}
