/*
 * Caches the cover image, name and intro views of a book grid item. They are resolved by id once,
 * when the holder is built, so the layout must contain all three ids.
 */
package com.torletor.app.ui.bookstore.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mirotro.academy.R

class BookGridItemHolder2(view: View) : RecyclerView.ViewHolder(view) {
    val coverImage: ImageView = view.findViewById(R.id.store_item_book_cover)
    val name: TextView = view.findViewById(R.id.store_item_book_name)
    val intro: TextView = view.findViewById(R.id.store_item_book_name_intro)
}
