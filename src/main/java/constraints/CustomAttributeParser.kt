/*
 * Reads one custom attribute tag into the given map as name to value.
 */
package constraints

import android.content.Context
import org.xmlpull.v1.XmlPullParser

/** Reads a CustomAttribute/CustomMethod tag into the entry's custom attributes. */
object CustomAttributeParser {
    @JvmStatic
    fun parse(context: Context, parser: XmlPullParser, attributes: HashMap<String, String?>) {
        var name: String? = null
        var value: String? = null
        for (i in 0 until parser.attributeCount) {
            // A name ending in attributeName sets the key, and the last such one wins; only the
            // first other attribute becomes the value.
            if (parser.getAttributeName(i).endsWith("attributeName")) name = parser.getAttributeValue(i)
            else if (value == null) value = parser.getAttributeValue(i)
        }
        if (name != null) attributes[name] = value
    }
}
