/*
 * Subclass of g.b whose c returns 3 for every position; TypeCommonTitleBottomAdapter uses it.
 */
package com.torletor.app.ui.bookstore.adapter

import i.c.a.a.k.g

class CommonTitleBottomSpanSizeLookup : g.b() {
    override fun c(position: Int): Int {
        return 3
    }
}
