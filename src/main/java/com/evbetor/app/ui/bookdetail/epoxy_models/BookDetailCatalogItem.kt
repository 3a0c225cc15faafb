/*
 * Fills the book-detail row that sums up the book's chapters and opens the catalog when tapped.
 * The host sets book and catalogListener, then calls onBind. The layout is inflated and attached
 * the first time the binding is used, so onBind is what creates the child view.
 */
package com.evbetor.app.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.ChapterFooterBinding
import com.evbetor.app.ad.AdUtils
import com.mirotro.academy.R
import model.Book
import strings.formatText

class BookDetailCatalogItem(context: Context) : FrameLayout(context, null, 0) {

    /**
     * Must be assigned before onBind, which reads it; reading it while unset throws.
     */
    lateinit var book: Book

    private val binding: ChapterFooterBinding by lazy {
        val view =
            LayoutInflater.from(context).inflate(R.layout.book_detail_catalog_item, this, false)
        addView(view)
        ChapterFooterBinding.bind(view)
    }

    var catalogListener: (() -> Unit)? = null

    fun onBind() {
        // Status 2 marks a finished book.
        if (book.status == 2) {
            binding.latestChapter.text =
                context.getString(R.string.detail_complete_and_count).format(book.chapterCount)
                    .formatText()
        } else {
            binding.latestChapter.text =
                context.getString(R.string.detail_update_progress).format(book.lastChapterTitle)
                    .formatText()
        }
        AdUtils.copyConvertedText(binding.indexLeft, binding.indexLeft)
        AdUtils.copyConvertedText(binding.latestChapter, binding.latestChapter)
        // With no listener set, the tap does nothing; the listener is read at click time, so
        // setting it later still works.
        binding.b().setOnClickListener { catalogListener?.invoke() }
    }
}
