/*
 * Shows a book topic card in an Epoxy list. bindData runs after Epoxy sets the props: it loads the
 * topic cover with Glide, fills the name, counts and intro, and routes a click to listener with
 * the current topic. The recycle and visibility hooks only read the bound views and call no
 * callback.
 */
package com.evbetor.app.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.OnViewRecycled
import com.airbnb.epoxy.OnVisibilityStateChanged
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.evbetor.app.ad.AdUtils
import com.mirotro.academy.R
import app.ui.binding.BookTopicItemBinding
import app.model.BookTopic
import util.StringUtils
import java.util.Objects

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class BookDetailTopicItem @JvmOverloads constructor(
    context: Context,
) : FrameLayout(context) {

    /**
     * Inflated lazily and added to this frame once; any hook that reads binding creates it first.
     */
    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.book_topic_item, this, false)
        addView(view)
        BookTopicItemBinding.bind(view)
    }

    @ModelProp
    var listener: ((BookTopic) -> Unit)? = null

    /**
     * Must be set before bindData runs, or reading the lateinit property throws.
     */
    @ModelProp
    lateinit var book: BookTopic

    @OnViewRecycled
    fun logExposure() {
        // Reads the views only; this also inflates the binding on first use.
        System.identityHashCode(this)
        Objects.toString(binding.b())
    }

    // Epoxy visibility states 0..6.
    @OnVisibilityStateChanged
    fun dispatchEvent(state: Int) {
        // Every state from 0 to 6 only reads a view; no callback is invoked.
        when (state) {
            0 -> {
                Objects.toString(rootView)
            }

            1 -> {
                Objects.toString(binding.b())
            }

            2 -> {
                Objects.toString(binding.b())
            }

            3 -> {
                Objects.toString(binding.b())
            }

            4 -> {
                Objects.toString(binding.b())
            }

            5 -> {
                Objects.toString(binding.b())
            }

            6 -> {
                Objects.toString(binding.b())
            }
        }
    }

    @AfterPropsSet
    fun bindData() {
        Glide.with(context)
            .load(book.topicCover)
            .apply(
                (AdUtils.createPlaceholderOptions(R.drawable.place_holder_cover) as RequestOptions)
                    .error(R.drawable.place_holder_cover)
            )
            .into(binding.cover)
        binding.title.text = StringUtils.toDisplayText(book.topicName)
        // The string resource acts as a format pattern for bookNum in the default locale; a
        // specifier that does not match bookNum's type makes format throw.
        binding.bookNum.text =
            context.getString(R.string.book_topic_list_book).format(book.bookNum)
        binding.readNum.text =
            context.getString(R.string.book_topic_list_read_num).format(book.readNum)
        binding.subContent.text = StringUtils.toDisplayText(book.intro)
        // Tapping the card passes the whole topic object rather than a single field of it.
        binding.b().setOnClickListener {
            listener?.invoke(book)
        }
    }


}
