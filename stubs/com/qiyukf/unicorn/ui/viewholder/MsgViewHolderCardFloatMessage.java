// Stands for the qiyukf Unicorn customer-service SDK (not served): the floating card message view
// holder and its button and product item views, with their static click handlers a. The stand-in
// has no chat, so a tapped item does nothing.
package com.qiyukf.unicorn.ui.viewholder;

import android.view.View;

import com.qiyukf.unicorn.h.a.d.c_2;

public class MsgViewHolderCardFloatMessage {
    public static class CardFloatButtonItemView {
        public static void a(CardFloatButtonItemView itemView, c_2.b_2 option, View view) {
        }
    }

    public static class CardFloatProductItemView {
        public static void a(CardFloatProductItemView itemView, c_2.b_2 option, View view) {
        }
    }
}
