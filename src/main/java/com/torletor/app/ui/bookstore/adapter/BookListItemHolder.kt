/*
 * Caches the six views of one book list row: cover image, name, description, author name, status
 * and words. Each is resolved by id once, at construction, and the layout must provide every id or
 * building the holder fails.
 */
package com.torletor.app.ui.bookstore.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mirotro.academy.R

class BookListItemHolder(view: View) : RecyclerView.ViewHolder(view) {
    val coverImage: ImageView = view.findViewById(R.id.store_item_book_cover)
    val name: TextView = view.findViewById(R.id.store_item_book_name)
    val desc: TextView = view.findViewById(R.id.store_item_book_desc)
    val authorName: TextView = view.findViewById(R.id.store_item_book_author_name)
    val status: TextView = view.findViewById(R.id.store_item_book_status)
    val words: TextView = view.findViewById(R.id.store_item_book_words)
}
