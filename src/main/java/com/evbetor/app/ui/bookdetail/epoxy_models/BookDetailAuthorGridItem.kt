package com.evbetor.app.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.BookItemBinding
import com.bumptech.glide.Glide
import com.evbetor.app.ad.AdUtils
import com.mirotro.academy.R
import java.util.Objects
import app.model.SearchBook
import strings.formatText

class BookDetailAuthorGridItem(context: Context) : FrameLayout(context, null, 0) {

    /**
     * book must be assigned before bindBook runs, or reading it throws.
     */
    lateinit var book: SearchBook

    private val binding: BookItemBinding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.book_detail_item_grid, this, false)
        addView(view)
        BookItemBinding.bind(view)
    }

    var listener: ((SearchBook) -> Unit)? = null

    // Only evaluates the root view's string form; has no visible effect.
    fun traceRoot() {
        // Reading binding here inflates and attaches the layout on first use; state 0 below reads
        // rootView and does not.
        val root = binding.b()
        System.identityHashCode(this)
        Objects.toString(root)
    }

    // Only evaluates the views' string forms for visibility states 0 to 6.
    fun onVisibilityStateChanged(state: Int) {
        when (state) {
            0 -> Objects.toString(rootView)
            1, 2, 3, 4, 5, 6 -> Objects.toString(binding.b())
        }
    }

    fun bindBook() {
        Glide.with(context)
            .load(book.cover?.vert)
            .apply(
                AdUtils.createPlaceholderOptions(R.drawable.place_holder_cover)
                    .error(R.drawable.place_holder_cover)
            )
            .into(binding.cover)
        // The grid lists the author's other books: each shows its title.
        binding.bookName.text = book.name.formatText()
        // listener and book are read at click time, so later assignments take effect without
        // rebinding.
        binding.b().setOnClickListener { listener?.invoke(book) }
    }
}
