/*
 * Renders a comma- or space-separated tag string as a row of clickable text chips. bindTags, set
 * as an Epoxy prop, rebuilds the chips, and each chip passes its shown text to tagListener.
 */
package com.evbetor.app.ui.bookdetail.epoxy_models

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.mirotro.academy.R
import app.ui.binding.BookDetailTagsBinding
import util.StringUtils
import app.util3.AppUtils

@SuppressLint("NonConstantResourceId")
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class BookDetailTagsItem @JvmOverloads constructor(
    context: Context
) : FrameLayout(context) {

    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.book_detail_item_tag, this, false)
        addView(view)
        BookDetailTagsBinding.bind(view)
    }

    @ModelProp
    var tagListener: ((tag: String) -> Unit)? = null

    private fun setupBookTags(bookTags: String) {
        // Splits on an ASCII comma, a full-width comma or any whitespace character; "a, b" gives
        // "a", "", "b", and the empty piece is dropped below.
        val tags = bookTags.split("[,，\\s]".toRegex())
        // Clearing first keeps a recycled view from stacking chips left over from an earlier book.
        binding.bookDetailTags.removeAllViews()
        binding.bookDetailTags.visibility = View.VISIBLE
        for (tag in tags.filter { it.isNotEmpty() }) {
            val tv = TextView(context)
            tv.setPadding(
                AppUtils.dpToPxFloat(13f).toInt(),
                AppUtils.dpToPxFloat(2f).toInt(),
                AppUtils.dpToPxFloat(13f).toInt(),
                AppUtils.dpToPxFloat(2f).toInt()
            )
            tv.setBackgroundResource(R.drawable.bg_detail_tag)
            tv.setTextColor(Color.parseColor("#888888"))
            // -2 is WRAP_CONTENT for both width and height.
            tv.layoutParams = LinearLayoutCompat.LayoutParams(-2, -2)
            tv.text = StringUtils.toDisplayText(tag)
            tv.textSize = 14f
            tv.setOnClickListener {
                // Passes the text after toDisplayText, not the raw split piece.
                tagListener?.invoke(tv.text.toString())
            }
            binding.bookDetailTags.addView(tv)
        }
    }

    @ModelProp
    fun bindTags(tags: String) {
        // An empty string skips setup, leaving the container's current chips and visibility as
        // they are.
        if (tags.isNotEmpty()) {
            setupBookTags(tags)
        }

    }
}
