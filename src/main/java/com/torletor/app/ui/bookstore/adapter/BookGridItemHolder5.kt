/*
 * Caches the cover image, name, status and subClass views of a book grid item. All four are
 * resolved by id once, at construction, so each id must exist in the inflated layout.
 */
package com.torletor.app.ui.bookstore.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mirotro.academy.R

class BookGridItemHolder5(view: View) : RecyclerView.ViewHolder(view) {
    val coverImage: ImageView = view.findViewById(R.id.store_item_book_cover)
    val name: TextView = view.findViewById(R.id.store_item_book_name)
    val status: TextView = view.findViewById(R.id.store_item_book_status)
    val subClass: TextView = view.findViewById(R.id.store_item_subClass)
}
