/*
 * Keeps a bottom sheet's content below the status bar. While the sheet's top edge sits above the
 * bottom of the system-bar inset, the overlap becomes top padding; once the edge is lower, the
 * padding is zero. The padding is recomputed on every slide and state change, and once when
 * applyToWindow is called.
 */
package sheet

import android.view.View
import android.view.Window
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** Pads the sheet's top by the part of the status bar it slides under, as it moves. */
class InsetsCallback(private val sheet: View, private val insets: WindowInsetsCompat) :
    BottomSheetBehavior.BottomSheetCallback() {
    private var window: Window? = null

    /**
     * Applies the padding at once for the sheet's current position, before any slide callback
     * arrives.
     */
    fun applyToWindow(window: Window?) {
        this.window = window
        setPaddingForPosition(sheet)
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) = setPaddingForPosition(bottomSheet)

    override fun onSlide(bottomSheet: View, slideOffset: Float) = setPaddingForPosition(bottomSheet)

    private fun setPaddingForPosition(view: View) {
        val top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
        // Example: with a 60 px inset and a sheet top at 20, the padding is 40 px; with a sheet
        // top of 60 or lower, it is 0.
        val padding = if (view.top < top) top - view.top else 0
        // Only the top padding changes; the left, right and bottom padding are kept.
        view.setPadding(view.paddingLeft, padding, view.paddingRight, view.paddingBottom)
    }
}
