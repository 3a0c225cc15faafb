/*
 * Keeps a view's constraint attributes as raw strings, split into property, transform, layout and
 * motion parts plus custom attributes by name, for the parsers to fill.
 */
package constraints

import android.content.Context
import android.util.AttributeSet

/** One view's constraints: its parts each keep the attributes of their tag. */
class ConstraintEntry {
    /**
     * Stays -1 until fromAttributes reads android:id, which also gives -1 when the tag has none.
     */
    @JvmField
    var viewId = -1

    @JvmField
    var override = false

    @JvmField
    val propertySet = Part()

    @JvmField
    val transform = Part()

    @JvmField
    val layout = Part()

    @JvmField
    val motion = Part()

    @JvmField
    val customAttributes = HashMap<String, String?>()

    class Part {
        @JvmField
        var isGuideline = false

        @JvmField
        var helperType = 0

        @JvmField
        val values = HashMap<String, String?>()

        fun load(context: Context, attrs: AttributeSet) {
            // A later attribute of the same name replaces the earlier value.
            for (i in 0 until attrs.attributeCount) {
                values[attrs.getAttributeName(i)] = attrs.getAttributeValue(i)
            }
        }
    }
}
