/*
 * Fills one item_store_more_book row per Book: every text goes through StringUtils.convert, Glide
 * loads the vertical cover, and book.status picks one of two status strings. Items are typed Any,
 * so each is cast to Book, and the category and status texts get a trailing bullet.
 */
package com.torletor.app.ui.bookstores.fragment.storemore

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirotro.academy.R
import app.util3.formatWordCount as getBookWords
import image.ImageOptions
import model.Book
import util.StringUtils

class StoreMoreAdapter constructor(
) : BaseQuickAdapter<Any, BaseViewHolder>(
    R.layout.item_store_more_book,
    ArrayList()
) {

    override
    fun getItemId(position: Int): Long {
        // The row id comes from the book's id, and a null item or null id gives 0.
        return (getItem(position) as Book?)?.id?.toLong() ?: 0L
    }

    override
    fun convert(holder: BaseViewHolder, item: Any) {
        // Every item must be a Book, and anything else fails this cast.
        val book = item as Book
        holder.setText(
            R.id.store_more_item_book_category,
            StringUtils.convert(book.category) + "•"
        )
            .setText(
                R.id.store_more_item_book_words,
                StringUtils.convert(mContext.getBookWords(book.wordCount))
            )
            .setText(
                R.id.store_more_item_book_desc,
                StringUtils.convert(book.intro.trim())
            )
            .setText(
                R.id.store_more_item_book_name,
                StringUtils.convert(book.name)
            )
        val cover = holder.getView<AppCompatImageView>(R.id.store_more_item_book_cover)
        // The placeholder shows while loading and on error, so a failed load or a null vert URL
        // ends on the same placeholder cover.
        Glide
            .with(cover.context)
            .load(book.cover?.vert)
            .apply(
                RequestOptions().placeholder(R.drawable.place_holder_cover)
                    .error(R.drawable.place_holder_cover)
            )
            .transition(ImageOptions.transition())
            .into(cover)
        // The status view is made visible on every bind, so a recycled row never keeps another
        // visibility.
        holder.getView<TextView>(R.id.store_more_item_book_status).setVisibility(View.VISIBLE)
        // Status 2 selects book_status_code2, and every other value, including unknown ones, gets
        // book_status_code.
        if (book.status == 2) {
            holder.setText(
                R.id.store_more_item_book_status,
                StringUtils.convert(mContext.getString(R.string.book_status_code2)) + "•"
            )
        } else {
            holder.setText(
                R.id.store_more_item_book_status,
                StringUtils.convert(mContext.getString(R.string.book_status_code)) + "•"
            )
        }
    }
}
