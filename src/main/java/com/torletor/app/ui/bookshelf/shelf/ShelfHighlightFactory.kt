/*
 * Builds the highlight settings for a tip on each invoke: the anchor view is highlighted and the
 * tip view is placed below it, aligned to its end.
 */
package com.torletor.app.ui.bookshelf.shelf

import android.view.View
import highlight.ChapterUnit
import highlight.MarginOffset
import highlight.TipConstraint
import app.util3.AppUtils

class ShelfHighlightFactory(
    private val anchorView: View,
    private val tipView: View
) : Function0<ChapterUnit> {
    override fun invoke(): ChapterUnit {
        val parameter = ChapterUnit()
        return parameter.apply {
            highLightView = anchorView
            tipsView = tipView
            val constraintList = TipConstraint.BELOW + TipConstraint.ALIGN_END
            // Cleared first so that only BELOW and ALIGN_END apply.
            constraints.clear()
            constraints.addAll(constraintList)
            // dp values become pixels, and toInt truncates them; the start offset is negative.
            val offsetTop = AppUtils.dpToPxFloat(5f).toInt()
            val offsetStart = AppUtils.dpToPxFloat(-60.0f).toInt()

            marginOffset = MarginOffset(offsetStart, offsetTop, 0, 12)
        }
    }
}
