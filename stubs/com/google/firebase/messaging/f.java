// Stand-in for a shrunk Firebase Messaging internal (the SDK's push service base): handleIntent takes a push intent (nothing arrives here).
package com.google.firebase.messaging;

import android.content.Intent;

public class f {
    public void handleIntent(Intent intent) {
    }
}
