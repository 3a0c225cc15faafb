// Stand-in for a shrunk internal of Firebase Messaging: logs that a notification intent was opened
// (no analytics here: nothing happens).
package com.google.firebase.messaging;

import android.content.Intent;

public class a0_2 {
    public static void b(Intent intent) {
    }
}
