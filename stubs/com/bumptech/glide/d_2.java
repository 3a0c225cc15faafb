// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), not rebuilt here: no Facebook sign-in, sharing or events.
package com.bumptech.glide;

import com.facebook.internal.instrument.InstrumentData;

/** Builds an instrument report of a throwable: i(e, type) gives it, b() saves it (nothing is kept here). */
public final class d_2 {
    public final Throwable error;
    public final InstrumentData.Type type;

    private d_2(Throwable error, InstrumentData.Type type) {
        this.error = error;
        this.type = type;
    }

    public static d_2 i(Throwable error, InstrumentData.Type type) {
        return new d_2(error, type);
    }

    public void b() {
    }
}
