/*
 * Binds book rows in a genre list: a word-count badge scaled to thousands or ten-thousands, the
 * trimmed description, the name, a status badge whose text and outline follow book.status, and a
 * cover loaded by Glide with a cross-fade. getItemId exposes each book's id as its row id.
 */
package com.evbetor.app.ui.genre.list

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirotro.academy.R

import app.model.SearchBook as Book

import app.util3.AppUtils
import com.bumptech.glide.Glide

import java.text.DecimalFormat

class GenreListAdapter : BaseQuickAdapter<Book, BaseViewHolder>(R.layout.item_genre_book) {
    override fun convert(holder: BaseViewHolder, book: Book) {
        holder.setText(
            R.id.genre_item_book_words,
            mContext.getString(R.string.word_count_unit).format(
                book.wordCount.run {
                    // For example, 12345 gives 1.2345, formatted with at most one decimal as "1.2"
                    // plus the ten-thousand unit; 1500 gives "1.5" plus the thousand unit; 999
                    // stays "999" with no unit.
                    val (num, unit) = when {
                        this >= 10000 -> this / 10000f to mContext.getString(R.string.word_count_ten_thousand)
                        this >= 1000 -> this / 1000f to mContext.getString(R.string.word_count_thousand)
                        else -> toFloat() to ""
                    }
                    // Drop a trailing ".0" from the formatted count
                    DecimalFormat("####.#").format(num.toDouble()).replaceFirst("\\.[0]+\$".toRegex(), "") + unit
                }
            )
        )
            .setText(R.id.genre_item_book_desc, book.desc.trim())
            .setText(R.id.genre_item_book_name, book.name)

        (holder.getView<TextView>(R.id.genre_item_book_words).background as GradientDrawable)
            .setStroke(AppUtils.dpToPx(1), ContextCompat.getColor(mContext, R.color.colorAccent))
        holder.getView<TextView>(R.id.genre_item_book_status).run {
            (background.mutate() as GradientDrawable).run {
                // Only status 1 gets the publishing label; any other value is shown as finished.
                if (book.status == 1) {
                    text = mContext.getString(R.string.book_publishing_briefness)
                    setStroke(AppUtils.dpToPx(1), Color.parseColor("#7ED321"))
                    setTextColor(Color.parseColor("#7ED321"))
                } else {
                    text = mContext.getString(R.string.book_finished_briefness)
                    setStroke(AppUtils.dpToPx(1), Color.parseColor("#F5A623"))
                    setTextColor(Color.parseColor("#F5A623"))
                }
            }

        }

        holder.getView<ImageView>(R.id.genre_item_book_cover).also {
            val request = Glide.with(it.context)
                .load(book.cover)
                .apply(RequestOptions().placeholder(R.drawable.place_holder_cover).error(R.drawable.sx_default_cover))
            request.transition(DrawableTransitionOptions.withCrossFade())
            request.into(it)
        }
    }

    override fun getItemId(position: Int): Long {
        // Falls back to 0 when getItem returns null for the position or the book has no id.
        return getItem(position)?.id?.toLong() ?: 0
    }
}
