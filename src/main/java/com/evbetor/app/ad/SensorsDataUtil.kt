package com.evbetor.app.ad

import android.view.View
import android.widget.TextView
import org.json.JSONException
import org.json.JSONObject
import java.util.WeakHashMap

/**
 * Sensors tracking helpers: page properties and the text a clicked view reports.
 */
object SensorsDataUtil {
    /** The "$element_content" each tracked view reports, taken from its label. */
    @JvmField
    val viewProperties = WeakHashMap<View, JSONObject>()

    @JvmStatic
    @Throws(JSONException::class)
    fun jsonObjectOf(key: String, value: String): JSONObject = JSONObject().put(key, value)

    @JvmStatic
    fun trackViewText(view: View, label: TextView) {
        viewProperties[view] = JSONObject().put("\$element_content", label.text.toString())
    }
}
