package com.evbetor.app.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView

/** A text view whose text keeps its size whatever font scale the user has chosen. */
class FixedFontScaleTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        // The size read from the layout is in sp, already scaled by the font scale.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize / resources.configuration.fontScale)
    }

    override fun setTextSize(unit: Int, size: Float) {
        val fontScale = resources.configuration.fontScale
        val px = TypedValue.applyDimension(unit, size, resources.displayMetrics)
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, if (unit == TypedValue.COMPLEX_UNIT_SP) px / fontScale else px)
    }
}
