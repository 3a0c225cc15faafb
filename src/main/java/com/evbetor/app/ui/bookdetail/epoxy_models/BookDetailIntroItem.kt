/*
 * Shows a book's description, collapsed when it is long, with a "more" control that expands it.
 * bindDescription sets the text, then posts setPros so the line count is read after layout. Only
 * text longer than five lines gets the toggle and click wiring. The companion functions let
 * outside callers reach the private members.
 */
package com.evbetor.app.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.dispatch2.MultiDispatcher
import app.ui.binding.BookDetailDescBinding
import com.mirotro.academy.R
import strings.formatText

class BookDetailIntroItem(context: Context) : FrameLayout(context, null, 0) {

    private val binding: BookDetailDescBinding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.book_detail_item_intro, this, false)
        addView(view)
        BookDetailDescBinding.bind(view)
    }

    /**
     * A null or empty value shows the no-intro string. A value of only whitespace passes that
     * check and ends up empty after stripping.
     */
    @JvmField
    var description: String? = ""

    fun bindDescription() {
        binding.bookDetailDesc.text =
            if (description.isNullOrEmpty()) {
                context.getString(R.string.detail_no_intro).formatText()
            } else {
                // The pattern matches every run of whitespace, line breaks included, so the text
                // shows as one unbroken run.
                description!!.replace(Regex("\\s*"), "").formatText()
            }
        // Posting runs the check after the new text has been laid out, so textLineCount reflects
        // it.
        binding.bookDetailDesc.post { setPros() }
    }

    private fun updateMoreVisibility(expanded: Boolean) {
        binding.moreBookDetailDesc.visibility = if (expanded) View.GONE else View.VISIBLE
    }

    private fun refreshText() {
        binding.bookDetailDesc.toggleExpanded()
    }

    private fun redrawText() {
        binding.bookDetailDesc.toggleExpanded()
    }

    private fun setPros() {
        binding.moreBookDetailDesc.visibility =
            if (binding.bookDetailDesc.textLineCount > 5) View.VISIBLE else View.GONE
        if (binding.bookDetailDesc.textLineCount > 5) {
            binding.bookDetailDesc.setToggleListener(MultiDispatcher(this, 0))
            binding.bookDetailDesc.setOnClickListener {
                redrawText()
            }
            binding.moreBookDetailDesc.setOnClickListener {
                refreshText()
            }
        }
    }

    companion object {
        /** ExpandableTextView's toggle callback: hides "more" while the text is expanded. */
        @JvmStatic
        fun setExpanded(item: BookDetailIntroItem, expanded: Boolean) = item.updateMoreVisibility(expanded)

        /** The description's posted line check: shows "more" past five lines. */
        @JvmStatic
        fun applyLineCollapse(item: BookDetailIntroItem) = item.setPros()
    }
}
