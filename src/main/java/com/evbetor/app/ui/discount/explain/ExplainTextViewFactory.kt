/*
 * ViewSwitcher calls makeView for each child it needs. Every child is a single-line TextView,
 * vertically centred, ellipsized in the middle, with a fixed dark text colour.
 */
package com.evbetor.app.ui.discount.explain

import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.ViewSwitcher

class ExplainTextViewFactory(val fragment: DiscountExplainFragment) : ViewSwitcher.ViewFactory {

    override fun makeView(): View {
        // requireContext throws if the fragment is not attached when the switcher builds a view.
        val instructionText = TextView(fragment.requireContext())
        instructionText.gravity = Gravity.CENTER_VERTICAL
        instructionText.setSingleLine()
        instructionText.ellipsize = TextUtils.TruncateAt.MIDDLE
        instructionText.setTextColor(Color.parseColor("#2C2B40"))
        return instructionText
    }
}
