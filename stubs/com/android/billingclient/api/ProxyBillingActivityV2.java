// Stand-in for Google Play Billing (com.android.billingclient:billing), not served here. It never takes payment:
// it connects, and every purchase ends unpaid (user cancelled); queries list no purchases.
package com.android.billingclient.api;

import android.os.ResultReceiver;
import androidx.activity.ComponentActivity;

/** The library's relay activity for the purchase screen; the stand-in never opens it. */
public class ProxyBillingActivityV2 extends ComponentActivity {
    /** Shrunk name in the app's build: the receiver the purchase result is sent to. */
    public ResultReceiver d;
}
