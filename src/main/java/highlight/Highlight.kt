package highlight

import android.view.View

/**
 * Where a highlight's tips view sits against the highlighted view: below or above it, and with its
 * start or end edge lined up with the highlighted view's. Two of them (one of each axis) make a
 * placement: `Constraints.BELOW + Constraints.ALIGN_END`.
 */
class Constraints private constructor(val vertical: Boolean, val edge: Int) {

    operator fun plus(other: Constraints): List<Constraints> = listOf(this, other)

    companion object {
        /** Tips view under the highlighted view. */
        @JvmField val BELOW = Constraints(true, 1)
        /** Tips view over the highlighted view. */
        @JvmField val ABOVE = Constraints(true, -1)
        /** Tips view's start edge at the highlighted view's start edge. */
        @JvmField val ALIGN_START = Constraints(false, -1)
        /** Tips view's end edge at the highlighted view's end edge. */
        @JvmField val ALIGN_END = Constraints(false, 1)

        // The names the callers use for the same placements.
        @JvmField val verticalAnchor = BELOW
        @JvmField val horizontalAnchor = ALIGN_END
        @JvmField val BelowTarget = BELOW
        @JvmField val AlignEnd = ALIGN_END
        @JvmField val primary = BELOW
        @JvmField val secondary = ALIGN_END
        /** Below the highlighted view, start edges lined up. */
        @JvmField val DEFAULT: List<Constraints> = listOf(BELOW, ALIGN_START)

        @JvmStatic
        fun of(constraints: List<Constraints>): List<Constraints> = constraints.toList()
    }
}

typealias TipConstraint = Constraints

/** Extra offsets of the tips view, in pixels: start and top move it by their value, end and bottom against it. */
data class MarginOffset(val start: Int = 0, val top: Int = 0, val end: Int = 0, val bottom: Int = 0)

/** One highlight: the view to point at, the view to show next to it, and where. */
class HighlightParameter {
    var highLightView: View? = null
    var tipsView: View? = null
    val constraints: MutableList<Constraints> = Constraints.DEFAULT.toMutableList()
    var marginOffset = MarginOffset()

    var highlightView: View?
        get() = highLightView
        set(value) {
            highLightView = value
        }

    fun setConstraints(list: List<Constraints>) {
        constraints.clear()
        constraints.addAll(list)
    }
}

typealias ChapterUnit = HighlightParameter
