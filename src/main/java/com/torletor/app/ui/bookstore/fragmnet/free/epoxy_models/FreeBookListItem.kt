/*
 * Row view for one free SearchBook. After book is set, bind fills in the title, author, publishing
 * status, formatted word count, description and cover image, and attaches a click dispatcher. The
 * child layout is inflated lazily, so nothing is built until the first bind.
 */
package com.torletor.app.ui.bookstore.fragmnet.free.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.b_2
import com.mirotro.academy.R
import com.torletor.app.ads.ClickDispatcher
import com.torletor.app.ui.model_helpers.ItemSensorData
import app.ui.binding.BookCardBinding
import strings.BeanStringFormatter
import app.model.SearchBook
import util.StringUtils
import app.util3.AppUtils

class FreeBookListItem(context: Context) : FrameLayout(context, null, 0) {

    /**
     * Inflated and attached as a child on first access.
     */
    private val binding by lazy {
        LayoutInflater.from(context).inflate(R.layout.item_book_case_2, this, false).also {
            addView(it)
        }.let { BookCardBinding.bind(it) }
    }

    lateinit var sensorData: ItemSensorData
    /**
     * Read by bind; it must be assigned first, or lateinit access throws.
     */
    lateinit var book: SearchBook


    var listener: ((SearchBook) -> Unit)? = null

    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null

    var fullVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null

    fun bind() {
        binding.bookName.text = StringUtils.toDisplayText(book.title)
        // The author and status texts each end with a bullet character.
        binding.bookType.text = StringUtils.toDisplayText(book.author + "\u2022")
        binding.bookStatus.text =
            BeanStringFormatter.concat(
                if (book.status == 2) {
                    context.getString(R.string.book_finished_briefness)
                } else {
                    context.getString(R.string.book_publishing_briefness)
                }, "\u2022"
            )
        binding.bookWord.text =
            StringUtils.toDisplayText(AppUtils.formatWordCount(context, book.wordCount))
        binding.bookDesc.text = StringUtils.toDisplayText(book.desc)


        b_2.e(binding.bookPic)
            .l(book.cover?.vert)
            .m(R.drawable.default_img)
            .f()
            .g(R.drawable.default_img).h()
            .E(binding.bookPic)

        // Replaces any earlier click listener on every bind.
        setOnClickListener(ClickDispatcher(this, 6))

    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
