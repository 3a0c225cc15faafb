/*
 * Binds each SearchBook to one row of the book item layout: word count, one-line description,
 * name, category tag, status label and vertical cover image. getItemId turns the book id into the
 * row's id.
 */
package com.torletor.app.ui.genre.list

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evbetor.app.ad.AdUtils
import com.mirotro.academy.R
import app.model.SearchBook
import image.ImageOptions
import app.util3.AppUtils.formatWordCount
import m4.asSafeString
import java.util.regex.Pattern

class GenreListAdapter : BaseQuickAdapter<SearchBook, BaseViewHolder>(R.layout.ts_store_item_book_tuijian_2) {

  override fun convert(helper: BaseViewHolder, item: SearchBook) {
    val bookInfo = item
    val wordCount = bookInfo.wordCount
    helper
        .setText(R.id.store_item_book_words, formatWordCount(mContext, wordCount).asSafeString())
        .setText(R.id.genre_item_book_desc, bookInfo.desc.trim().replace("\n", "", true).asSafeString())
        .setText(R.id.genre_item_book_name, bookInfo.name.asSafeString())
    val catText = helper.getView<TextView>(R.id.genre_item_book_category)
    // "[0-9]*" matches any all-digit text and also the empty string. So a category like "42" or ""
    // falls back to the default tag, and isBlank also catches whitespace-only text such as " ".
    val p = Pattern.compile("[0-9]*")
    val type = bookInfo.category
    if (p.matcher(type).matches() || type.isBlank()) {
      catText.text = (mContext.getString(R.string.store_default_tag).asSafeString())
    } else {
      catText.text = type.asSafeString()
    }
    // Only status 2 selects book_status_code2; every other value, such as 0 or 1, shows
    // book_status_code.
    helper.setText(R.id.bookState, if (bookInfo.status == 2) {
      mContext.getText(R.string.book_status_code2).toString().asSafeString()
    } else {
      mContext.getText(R.string.book_status_code).toString().asSafeString()
    })

    // The cover URL may be null; the same placeholder drawable is used while loading and when
    // loading fails.
    Glide.with(helper.getView<ImageView>(R.id.genre_item_book_cover).context)
        .load(bookInfo.cover?.vert)
        .apply(AdUtils.createPlaceholderOptions(R.drawable.place_holder_cover).error(R.drawable.place_holder_cover))
        .transition(ImageOptions.defaultTransition())
        .into(helper.getView<ImageView>(R.id.genre_item_book_cover))
  }

  override fun getItemId(position: Int): Long {
    // A null item or a null id gives 0.
    return getItem(position)?.id?.toLong() ?: 0L
  }
}
