package fonts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.evbetor.app.widget.BubbleView
import group.deny.app.reader.PageControllerView2

/**
 * Builds the reader's own text views by their simple names while a layout is inflated: the guide
 * bubble and the reader's controller, the views the reader re-texts when its language changes.
 */
class FontViewFactory : LayoutInflater.Factory2 {
    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? =
        when (name.substringAfterLast('.')) {
            "BubbleView" -> BubbleView(context, attrs)
            "PageControllerView2" -> PageControllerView2(context, attrs)
            else -> null
        }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? =
        onCreateView(null, name, context, attrs)
}
