package constraints

import android.content.Context
import android.util.AttributeSet

/** A constraint set read from XML: [constraints] holds one entry per view id. */
class LayoutConstraints {
    @JvmField
    val constraints = HashMap<Int, ConstraintEntry?>()

    companion object {
        /** Starts an entry for the view the tag's android:id names. */
        @JvmStatic
        fun fromAttributes(context: Context, attrs: AttributeSet, override: Boolean): ConstraintEntry {
            val entry = ConstraintEntry()
            entry.viewId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "id", -1)
            entry.override = override
            return entry
        }
    }
}
