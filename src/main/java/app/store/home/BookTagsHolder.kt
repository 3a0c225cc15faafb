/*
 * Holds the name, intro and label text views of a text-only book entry, plus the FlowLayout that
 * receives tag views. All of them are found once by id.
 */
package app.store.home

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mirotro.academy.R

import elritix.io.component.widget.FlowLayout

class BookTagsHolder(view: View) : RecyclerView.ViewHolder(view) {
    val name: TextView = view.findViewById(R.id.tv_item_book_store_name)
    val intro: TextView = view.findViewById(R.id.tv_item_book_store_intro)
    val label: TextView = view.findViewById(R.id.tv_item_book_store_label)
    val tags: FlowLayout = view.findViewById(R.id.tv_item_book_store_tags)
}
