/*
 * Binds a section heading with an optional "more" control in an Epoxy list. All four props are
 * read together in bindData after Epoxy sets them.
 */
package com.evbetor.app.ui.bookdetail.epoxy_models

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.mirotro.academy.R
import app.ui.binding.ListItemTitleBinding
import util.StringUtils

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class BookDetailTitleItem @JvmOverloads constructor(
    context: Context
) : FrameLayout(context) {

    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.list_item_title, this, false)
        addView(view)
        ListItemTitleBinding.bind(view)
    }

    @ModelProp
    var showMoreButton = false

    @ModelProp
    var title: String = ""

    @ModelProp
    var subtitle: String = ""

    @ModelProp
    var moreClick: (() -> Unit)? = null

    @SuppressLint("NonConstantResourceId")
    @AfterPropsSet
    fun bindData() {
        // The title goes in as given, while the subtitle passes through toDisplayText.
        binding.listItemTitle.text = title
        binding.listItemMoreText.text = StringUtils.toDisplayText(subtitle)
        // Both visibility and the enabled flag follow showMoreButton, so the control is hidden and
        // unclickable together.
        binding.listItemTitleMore.visibility = if (showMoreButton) View.VISIBLE else View.GONE
        binding.listItemTitleMore.isEnabled = showMoreButton
        // moreClick may be null, in which case a tap does nothing.
        binding.listItemTitleMore.setOnClickListener {
            moreClick?.invoke()
        }
    }
}
