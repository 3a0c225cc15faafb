/*
 * Renders one book as a text-only card. It shows the normalized title, the trimmed intro, a label
 * built from category and status, and a row of tag chips created at bind time. bindData reads book
 * and rebuilds the chips on every call, so a reused view keeps no tags from a previous book.
 * posId, titleAction and sensorData are read only on tap, when all four go to listener.
 */
package com.torletor.app.ui.bookstore.pages.epoxy_models

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.model.Book
import app.ui.binding.StoreBookIntroBinding
import listener.ItemListener
import com.mirotro.academy.R
import com.torletor.app.ui.model_helpers.ItemSensorData
import app.util3.dpToPxFloat as dpToPx
import m4.normalize

@SuppressLint("ViewConstructor")
class BookListTextItem(context: Context) : FrameLayout(
    context, null, 0
) {
    lateinit var book: Book
    lateinit var posId: String
    lateinit var titleAction: String
    lateinit var sensorData: ItemSensorData
    var listener: ItemListener? = null
    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    var fullVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    private val binding: StoreBookIntroBinding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.cqsc_store_item_book_text, this, false)
        addView(view)
        StoreBookIntroBinding.bind(view)
    }


    @SuppressLint("SetTextI18n")
    fun bindData() {
        with(binding) {
            nameText.text = book.title.normalize()
            introText.text = book.intro.trim().normalize()
            // Fills recommend_text_status with category first and the status word second; status 2
            // means finished, anything else means publishing.
            labelText.text = String.format(
                context.getString(R.string.recommend_text_status), book.category,
                if (book.status == 2) context.getString(R.string.book_finished_briefness) else context.getString(
                    R.string.book_publishing_briefness
                )
            ).normalize()
            // A tags string made only of separators, such as a single space, still takes this
            // branch and leaves the layout visible but empty.
            if (book.tags.length > 0) {
                // Tags are separated by ASCII or full-width commas or whitespace
                val tags = book.tags.split("[,\\，\\s]".toRegex())
                // Clearing first stops chips from earlier binds from piling up when the view is
                // reused.
                tagsLayout.removeAllViews()
                tagsLayout.visibility = VISIBLE
                // Adjacent separators give empty pieces: "a, b" splits into a, an empty string and
                // b, and the filter drops the empty one, so two chips are made.
                tags.filter { it.isNotEmpty() }.forEach {
                    val textView = TextView(context)
                    // 13 dp left and right, 2 dp top and bottom, each converted to pixels and
                    // truncated to an int.
                    textView.setPadding(13f.dpToPx().toInt(), 2f.dpToPx().toInt(), 13f.dpToPx().toInt(), 2f.dpToPx().toInt())
                    textView.setBackgroundResource(R.drawable.bg_detail_tag)
                    textView.setTextColor(Color.parseColor("#888888"))
                    textView.layoutParams = LinearLayoutCompat.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
                    )
                    textView.text = it.normalize()
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    tagsLayout.addView(textView)
                }
            } else {
                // Old chips are only hidden here; the next bind that has tags removes them.
                tagsLayout.visibility = GONE
            }
            binding.rootView.setOnClickListener {
                listener?.invoke(book, posId, titleAction, sensorData)
            }
        }

    }


    companion object {
        const val DEFAULT_STYLE = 0
    }
}
