// Stands for Firebase Messaging's internal analytics-event listener (shrunk s_2), which gets the
// events whose origin is "clx". Nothing is recorded here.
package com.google.firebase.messaging;

import android.os.Bundle;

public class s_2 implements ba.b_2 {
    @Override
    public void k(Bundle params, String name) {
    }
}
