/*
 * Caches the icon and name views of one store navigation entry, resolving both by id when the
 * holder is constructed.
 */
package com.torletor.app.ui.bookstore.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mirotro.academy.R

class NavigationHolder(view: View) : RecyclerView.ViewHolder(view) {
    val icon: ImageView = view.findViewById(R.id.store_item_navigation_icon)
    val name: TextView = view.findViewById(R.id.store_item_navigation_name)

}
