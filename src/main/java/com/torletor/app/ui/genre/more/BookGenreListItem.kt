/*
 * A FrameLayout row that shows one SearchBook: its cover through Glide, title, trimmed
 * description, word count and a finished or publishing label. The layout is inflated lazily on
 * first use of the binding and added as the only child. `book` must be assigned before `bindBook`
 * or actions 5 and 6. `bindBook` installs a click handler that passes the book to `listener`.
 * `handleAction` turns codes 5 and 6 into visible and not-visible reports to
 * `visibleChangeListener`.
 */
package com.torletor.app.ui.genre.more

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.model.SearchBook
import app.ui.binding.SearchResultItemBinding
import callback.RecommendListener
import com.bumptech.glide.Glide
import com.evbetor.app.util.AppUtils
import com.mirotro.academy.R
import imageloader.ImageOptions
import java.util.Objects

class BookGenreListItem : FrameLayout {

    companion object {
        const val DEFAULT_TYPE = 0
    }

    constructor(context: Context) : super(context, null, 0)

    /**
     * The layout is inflated with attachToRoot false and then attached by addView. Until something
     * reads `binding`, this view has no children.
     */
    private val binding: SearchResultItemBinding by lazy {
        SearchResultItemBinding.bind(LayoutInflater.from(context).inflate(R.layout.cqsc_item_search_result, this, false).also { addView(it) })
    }

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException. That covers
     * `bindBook` and actions 5 and 6.
     */
    lateinit var book: SearchBook

    var listener: ((book: SearchBook) -> Unit)? = null

    var visibleChangeListener: RecommendListener? = null

    // Accessing the root forces the lazy binding to be inflated.
    fun dumpBinding() {
        val root = binding.rootView
        System.identityHashCode(this)
        Objects.toString(root)
    }

    fun handleAction(action: Int) {
        when (action) {
            0 -> {
                Objects.toString(rootView)
            }
            1 -> {
                Objects.toString(binding.rootView)
            }
            2 -> {
                Objects.toString(binding.rootView)
            }
            3 -> {
                Objects.toString(binding.rootView)
            }
            4 -> {
                Objects.toString(binding.rootView)
            }
            5 -> {
                // Reports the book id as visible (true) with DEFAULT_TYPE; action 6 reports it as
                // hidden (false). A null listener skips the report, but the binding is still
                // touched.
                visibleChangeListener?.invoke(book.id.toString(), true, DEFAULT_TYPE)
                Objects.toString(binding.rootView)
            }
            6 -> {
                visibleChangeListener?.invoke(book.id.toString(), false, DEFAULT_TYPE)
                Objects.toString(binding.rootView)
            }
        }
    }

    fun bindBook() {
        Glide.with(binding.cover)
            .load(book.image?.vert ?: "")
            .placeholder(R.drawable.default_img)
            .error(R.drawable.place_holder_cover)
            .apply(ImageOptions.defaultOptions())
            .into(binding.cover)
        binding.title.text = book.title
        binding.desc.text = book.desc.trim()
        // A count of zero or less hides the view, yet the formatted text below is still set.
        binding.words.visibility = if (book.words <= 0) View.GONE else View.VISIBLE
        binding.words.text = context.getString(R.string.detail_word_count).format(AppUtils.formatWordCount(book.words))
        // Only status 2 shows the finished label. Any other value, including unknown ones, shows
        // the publishing label.
        if (book.status == 2) {
            binding.status.text = context.getString(R.string.book_finished_briefness) + "•"
        } else {
            binding.status.text = context.getString(R.string.book_publishing_briefness) + "•"
        }
        // The listener is read when the click happens, so a listener assigned after binding still
        // receives clicks.
        setOnClickListener {
            listener?.invoke(book)
        }
    }
}
