/*
 * Holds the cover, name and intro views of a simple book card. Each is looked up by id once, when
 * the holder is created.
 */
package app.store.home

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mirotro.academy.R

class BookSimpleHolder(view: View) : RecyclerView.ViewHolder(view) {
    val cover: ImageView = view.findViewById(R.id.store_item_book_cover)
    val name: TextView = view.findViewById(R.id.store_item_book_name)
    val intro: TextView = view.findViewById(R.id.store_item_book_name_intro)
}
