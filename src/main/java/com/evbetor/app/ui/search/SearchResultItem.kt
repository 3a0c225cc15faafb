/*
 * A FrameLayout row for one search result that inflates its layout into itself on first use of
 * binding. bindBook fills the cover, title, intro, category, word count and status from book, then
 * installs a SearchClickListener(this, 2) as the click handler. trackEvent maps event codes 5 and
 * 6 to visibility reports through visibleChangeListener. book and sensorData are lateinit, so they
 * must be assigned before bindBook or those two events run, or reading them throws
 * UninitializedPropertyAccessException.
 */
package com.evbetor.app.ui.search

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.SearchResultItemBinding
import com.bumptech.glide.Glide
import com.evbetor.app.ad.AdUtils
import com.mirotro.academy.R
import com.torletor.app.ui.model_helpers.ItemSensorData
import strings.BeanStringFormatter
import com.bumptech.glide.request.RequestOptions
import image.ImageOptions
import app.model.SearchBook
import util.StringUtils
import app.util3.AppUtils
import java.util.Objects

class SearchResultItem(context: Context) : FrameLayout(context, null, 0) {

    // Inflated on first use and attached to this view
    private val binding by lazy {
        // The layout is inflated without attaching and then added by hand. Because lazy runs once,
        // the child view is added only on the first access.
        val view = LayoutInflater.from(context).inflate(R.layout.cqsc_item_search_result, this, false)
        addView(view)
        SearchResultItemBinding.bind(view)
    }

    fun dumpBinding() {
        val root = binding.b()
        System.identityHashCode(this)
        Objects.toString(root)
    }

    fun bindBook() {
        binding.cover.let { view ->
            Glide.with(view).load(book.cover?.vert)
                    .apply(RequestOptions.placeholderOf(R.drawable.place_holder_cover)
                            .error(R.drawable.place_holder_cover))
                    .transition(ImageOptions.defaultTransition())
                    .into(view)
        }
        binding.title.text = StringUtils.toDisplayText(book.name)
        // Leading and trailing characters at or below a space, such as spaces, tabs and newlines,
        // are stripped from the intro before display.
        book.intro.trim { it <= ' ' }.let {
            binding.desc.text = StringUtils.toDisplayText(it)
        }
        // A "•" separator is appended, so "Fantasy" is displayed as "Fantasy•".
        binding.category.text = StringUtils.toDisplayText(book.category + "•")
        binding.words.text = StringUtils.toDisplayText(AppUtils.formatWordCount(context, book.wordCount))
        // Status 1 picks the publishing string and any other value picks the finished string;
        // either one is passed to append with "•".
        binding.status.text = BeanStringFormatter.append(if (book.status == 1) context.getString(R.string.book_publishing_briefness) else context.getString(R.string.book_finished_briefness), "•")
        setOnClickListener(SearchClickListener(this, 2))
    }

    /**
     * Codes 5 and 6 report visible and hidden with sensorData. Code 0 only reads rootView. Codes 1
     * to 4 only touch the binding, which forces inflation. Any other code does nothing.
     */
    fun trackEvent(event: Int) {
        when (event) {
            0 -> {
                Objects.toString(rootView)
            }
            1, 2, 3, 4 -> {
                Objects.toString(binding.b())
            }
            5 -> {
                visibleChangeListener?.invoke(true, sensorData)
                Objects.toString(binding.b())
            }
            6 -> {
                visibleChangeListener?.invoke(false, sensorData)
                Objects.toString(binding.b())
            }
        }
    }

    val items = ArrayDeque<Any>()

    @JvmField var realPos: Int = 0

    var listener: ((book: SearchBook, pos: Int) -> Unit)? = null
    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null

    lateinit var book: SearchBook
    lateinit var sensorData: ItemSensorData

    companion object {
        @JvmField
        val initialValue = 0
    }

}
