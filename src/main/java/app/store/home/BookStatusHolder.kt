/*
 * Holds the cover, name, status and subClass views of a book card. Each is found by id once, when
 * the holder is constructed, for later binding.
 */
package app.store.home

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mirotro.academy.R

class BookStatusHolder(view: View) : RecyclerView.ViewHolder(view) {
    val cover: ImageView = view.findViewById(R.id.store_item_book_cover)
    val name: TextView = view.findViewById(R.id.store_item_book_name)
    val status: TextView = view.findViewById(R.id.store_item_book_status)
    val subClass: TextView = view.findViewById(R.id.store_item_subClass)
}
