// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), not rebuilt here: no Facebook sign-in, sharing or events.
package com.facebook;

import org.json.JSONObject;

/** A Graph response: [c] its error, [d] its JSON body. */
public class d0_2 {
    public Object c;
    public JSONObject d;
}
