/*
 * Looks up a row's title text and lock icon once, so rebinding a reused row skips findViewById.
 */
package com.evbetor.app.ui.bookdetail.index

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mirotro.academy.R

class CatalogHolder(view: View) {
    val nameText: TextView = view.findViewById(R.id.item_index_name)
    val vipLockIcon: ImageView = view.findViewById(R.id.item_vip_lock)
}
