/*
 * ViewHolder for a book grid item built from an inflated view. TypeBannerAdapter creates it for
 * its single item and reads its adapterPosition on click.
 */
package com.torletor.app.ui.bookstore.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mirotro.academy.R

class BookGridItemHolder(view: View) : RecyclerView.ViewHolder(view) {
    init {
        view.findViewById<ImageView>(R.id.store_item_book_cover)
        view.findViewById<TextView>(R.id.store_item_book_name)
    }
}
