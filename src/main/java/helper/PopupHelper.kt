package helper

import android.util.SparseArray
import android.view.View
import android.widget.PopupWindow

/** Holds a popup window and the views of its content found by id. variant names the popup. */
class PopupHelper(val variant: Int) {
    var views: SparseArray<View>? = null
    var popup: Any? = null

    /** The popup window (the same as popup). */
    val target: Any?
        get() = popup

    fun findView(id: Int): View? {
        val cache = views ?: SparseArray<View>().also { views = it }
        var view = cache.get(id)
        if (view == null) {
            view = (popup as PopupWindow).contentView.findViewById(id)
            cache.put(id, view)
        }
        return view
    }

    fun setOnClick(id: Int, listener: View.OnClickListener) {
        findView(id)?.setOnClickListener(listener)
    }
}
