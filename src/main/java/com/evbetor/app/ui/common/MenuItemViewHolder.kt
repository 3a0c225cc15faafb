/*
 * Binds one menu Bundle to an icon and a title, and reports the bound Bundle when the row is
 * tapped.
 */
package com.evbetor.app.ui.common

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.appsflyer.R
import com.bumptech.glide.Glide

class MenuItemViewHolder(itemview: View, val onClick: (Bundle) -> Unit) :
    RecyclerView.ViewHolder(itemview) {
    var item: Bundle? = null
    val icon: ImageView = itemview.findViewById(R.id.icon)
    val title: TextView = itemview.findViewById(R.id.title)
    init {
        itemview.setOnClickListener {
            // Before the first bind, item is null, so a tap sends nothing.
            item?.let(onClick)
        }
    }

    fun bind(item: Bundle) {
        // Rebinding replaces item, so a recycled row reports its current entry.
        this.item = item
        Glide.with(icon).load(item.getString("icon")).into(icon)
        title.text = item.getString("title")
    }
}
