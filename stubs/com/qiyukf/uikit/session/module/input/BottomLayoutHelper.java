// Stand-in for Qiyu customer service (com.qiyukf.unicorn:unicorn), not served here: there is no service chat.
package com.qiyukf.uikit.session.module.input;

/** The SDK's chat input helper; a is its shrunk layout callback: a no-op here. */
public class BottomLayoutHelper {
    public static void a(BottomLayoutHelper helper) {
    }
}
