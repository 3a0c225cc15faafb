/*
 * Creates each inflated view with AppCompat's inflater, falling back to the platform
 * LayoutInflater when AppCompat gives none, and hands any TextView whose android:text is a
 * resource reference to the language helper with that id. The three-argument onCreateView routes
 * here with no parent.
 */
package inflater

import android.content.Context
import android.util.AttributeSet
import android.view.InflateException
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatViewInflater
import androidx.room.LanguageHelper

/**
 * BaseActivity's layout factory: builds the views as AppCompat does and registers every TextView
 * whose android:text is a string resource with the screen's language helper, so a language change
 * can re-read the texts.
 */
class ViewInflaterFactory(private val languageHelper: LanguageHelper) : LayoutInflater.Factory2 {

    private val appCompatInflater = AppCompatViewInflater()

    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        val view = appCompatInflater.createView(parent, name, context, attrs, false, false, true, false)
            ?: createPlainView(name, context, attrs)
        if (view is TextView) {
            // A literal or missing text yields the default 0, so only references such as
            // @string/title are registered.
            val textRes = attrs.getAttributeResourceValue(ANDROID_NS, "text", 0)
            if (textRes != 0) {
                languageHelper.a(view, textRes)
            }
        }
        return view
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? =
        onCreateView(null, name, context, attrs)

    private fun createPlainView(name: String, context: Context, attrs: AttributeSet): View? {
        val inflater = LayoutInflater.from(context)
        // A dotted name is a full class name and is tried as is; a bare tag is tried under each
        // platform package in turn, and the first that loads wins.
        val prefixes = if (name.contains('.')) arrayOf<String?>(null) else arrayOf<String?>("android.widget.", "android.view.", "android.webkit.")
        for (prefix in prefixes) {
            try {
                return inflater.createView(name, prefix, attrs)
            } catch (e: ClassNotFoundException) {
            } catch (e: InflateException) {
            }
        }
        // Null lets LayoutInflater go on and create the view itself.
        return null
    }

    private companion object {
        const val ANDROID_NS = "http://schemas.android.com/apk/res/android"
    }
}
