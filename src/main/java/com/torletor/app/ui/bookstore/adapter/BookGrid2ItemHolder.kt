/*
 * Caches the cover image and the name, status and category text views of one book grid item. They
 * are looked up by id once, when the holder is built, so binding code reuses them without
 * searching again.
 */
package com.torletor.app.ui.bookstore.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mirotro.academy.R

class BookGrid2ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
    val coverImage: ImageView
    val name: TextView
    val status: TextView
    val category: TextView

    /**
     * The layout must contain all four ids, because each lookup is assigned to a non-null field
     * and construction fails on a missing one.
     */
    init {
        coverImage = view.findViewById(R.id.store_item_book_cover)
        name = view.findViewById(R.id.store_item_book_name)
        status = view.findViewById(R.id.store_item_book_status)
        category = view.findViewById(R.id.store_item_book_category)
    }
}
