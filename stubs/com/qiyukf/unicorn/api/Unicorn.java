// Stand-in for Qiyu customer service (com.qiyukf.unicorn:unicorn), not served here: there is no service chat.
package com.qiyukf.unicorn.api;

import android.content.Context;

public class Unicorn {
    private Unicorn() {
    }

    /** The service chat screen is not part of this build: nothing opens. */
    public static void openServiceActivity(Context context, String title, ConsultSource source) {
    }
}
