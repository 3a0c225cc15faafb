/*
 * Subclass of g.b whose c override returns 4 for every position; TypeBannerAdapter installs it in
 * its layout helper.
 */
package com.torletor.app.ui.bookstore.adapter

import i.c.a.a.k.g

class BannerSpanSizeLookup(): g.b(
) {
    override fun c(position: Int): Int {
        return 4
    }
}
