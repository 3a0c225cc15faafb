// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), not rebuilt here: no Facebook sign-in, sharing or events.
package com.facebook.appevents;

import android.content.Context;
import java.math.BigDecimal;
import java.util.Currency;

/** Events are dropped. */
public class AppEventsLogger {
    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency) {
    }
}
