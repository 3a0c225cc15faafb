/*
 * Holds the six views of a detailed book card. Each is looked up by id once, when the holder is
 * built, so binding can set them directly.
 */
package app.store.home

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mirotro.academy.R

class BookDetailHolder(view: View) : RecyclerView.ViewHolder(view) {
    val cover: ImageView = view.findViewById(R.id.store_item_book_cover)
    val name: TextView = view.findViewById(R.id.store_item_book_name)
    val desc: TextView = view.findViewById(R.id.store_item_book_desc)
    val author: TextView = view.findViewById(R.id.store_item_book_author_name)
    val status: TextView = view.findViewById(R.id.store_item_book_status)
    val words: TextView = view.findViewById(R.id.store_item_book_words)
}
