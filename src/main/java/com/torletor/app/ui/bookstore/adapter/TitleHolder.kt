/*
 * Caches the views of a section title row: name, subheading, "more" text and "more" image. The
 * TypeCommonTitle adapters set their text and visibility on each bind.
 */
package com.torletor.app.ui.bookstore.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mirotro.academy.R

class TitleHolder(view: View) : RecyclerView.ViewHolder(view) {
    val name: TextView = view.findViewById(R.id.tv_book_name)
    val subheading: TextView = view.findViewById(R.id.tv_book_subheading_name)
    val moreText: TextView = view.findViewById(R.id.store_item_title_more)
    val moreImage: ImageView = view.findViewById(R.id.store_item_title_more_img)
}
