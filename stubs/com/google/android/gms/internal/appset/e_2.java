// Stands for Play Services AppSet's id store (com.google.android.gms.internal.appset, shrunk name e_2),
// which is not served: a is the context, b(context) the preferences that hold the app set id.
package com.google.android.gms.internal.appset;

import android.content.Context;
import android.content.SharedPreferences;

public class e_2 {
    public final Context a;

    public e_2(Context context) {
        this.a = context;
    }

    public static SharedPreferences b(Context context) {
        return context.getSharedPreferences("app_set_id_storage", 0);
    }
}
