/*
 * Shows one evaluation label in the book-detail list. All whitespace is stripped from the given
 * text before it is formatted, and the layout is inflated and attached the first time the binding
 * is used.
 */
package com.evbetor.app.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.LabelItemBinding
import com.mirotro.academy.R
import strings.formatText

class BookDetailLabelItem(context: Context) : FrameLayout(context, null, 0) {

    private val binding: LabelItemBinding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.book_detail_item_label, this, false)
        addView(view)
        LabelItemBinding.bind(view)
    }

    fun bindEvaluation(bookEvaluation: String) {
        binding.tvLabel.text = bookEvaluation.replace(Regex("\\s*"), "").formatText()
    }
}
