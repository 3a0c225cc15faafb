// Stand-in for Google Play Billing (com.android.billingclient:billing, not served here): nothing is bought.
package billing;

/** The subscription update of a billing flow (none is given here). */
public class UpdateParams {
}
