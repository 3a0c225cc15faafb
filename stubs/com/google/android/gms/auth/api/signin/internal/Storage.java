// Stands for play-services-auth's sign-in Storage (not served here): the saved Google account and
// options in preferences; loadSaved/loadDefaults stand for its getSaved... reads (nothing is saved here).
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class Storage {
    private static Storage instance;
    public final Lock lock = new ReentrantLock();
    public final SharedPreferences preferences;

    private Storage(Context context) {
        preferences = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    public static synchronized Storage getInstance(Context context) {
        if (instance == null) {
            instance = new Storage(context.getApplicationContext());
        }
        return instance;
    }

    public Object loadSaved() {
        return null;
    }

    public Object loadDefaults() {
        return null;
    }
}
