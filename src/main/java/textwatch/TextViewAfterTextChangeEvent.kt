package textwatch

import android.text.Editable
import android.widget.TextView

/**
 * Data class representing a textChange event on a [TextView].
 */
data class TextViewAfterTextChangeEvent(
  val view: TextView,
  val editable: Editable?
)
