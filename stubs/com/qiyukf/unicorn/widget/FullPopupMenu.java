// Stand-in for Qiyu customer service (com.qiyukf.unicorn:unicorn), not served here: there is no service chat.
package com.qiyukf.unicorn.widget;

import android.view.View;

/** The SDK's popup menu; the static methods are its shrunk click and dismiss handlers: no-ops here. */
public class FullPopupMenu {
    public static void a(FullPopupMenu menu) {
    }

    public static void b(FullPopupMenu menu, int position, View view) {
    }

    public static class DimHelper {
        public static void a(DimHelper helper) {
        }
    }
}
