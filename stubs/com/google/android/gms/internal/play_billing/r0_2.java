// Stand-in for a shrunk internal of Google Play Billing (com.android.billingclient:billing, not served here). Reads the billing result out of a purchase screen's answer: [a] its response code.
package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.os.Bundle;

public final class r0_2 {
    public final int a;
    public final String b;

    public r0_2(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }

    /** The result from the intent's "RESPONSE_CODE" extra; 6 (error) when there is none. */
    public static r0_2 c(Intent data, String tag) {
        Bundle extras = data == null ? null : data.getExtras();
        if (extras == null) {
            return new r0_2(6, "No extras in the result intent.");
        }
        return new r0_2(extras.getInt("RESPONSE_CODE", 6), extras.getString("DEBUG_MESSAGE", ""));
    }
}
