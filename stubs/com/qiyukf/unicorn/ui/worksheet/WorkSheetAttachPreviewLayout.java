// Stand-in for Qiyu customer service (com.qiyukf.unicorn:unicorn), not served here: there is no service chat.
package com.qiyukf.unicorn.ui.worksheet;

import android.view.View;

/** The SDK's attachment preview; b is its shrunk item-click handler: a no-op here. */
public class WorkSheetAttachPreviewLayout {
    public static void b(WorkSheetAttachPreviewLayout layout, int position, View view) {
    }
}
