/*
 * Caches the name and intro text views of a text-only store item, looked up by id once at
 * construction.
 */
package com.torletor.app.ui.bookstore.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mirotro.academy.R

class BookTexttemHolder(view: View) : RecyclerView.ViewHolder(view) {
    val name: TextView = view.findViewById(R.id.tv_item_book_store_name)
    val intro: TextView = view.findViewById(R.id.tv_item_book_store_intro)
}
