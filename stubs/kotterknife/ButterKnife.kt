// Stands for Kotterknife (Jake Wharton's view-binding property delegates, never published as a
// library): bindView(id) for the receivers the app uses (Activity, Dialog, View, Fragment,
// DialogFragment, RecyclerView.ViewHolder), and e(id), the shrunk name of Fragment.bindView.
// The view is looked up on first read and kept while the owner's root view stays the same (a
// Fragment's view re-created after onDestroyView is looked up again). Written from the callers.
package kotterknife

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

fun <V : View> View.bindView(id: Int): ReadOnlyProperty<View, V> = required(id) { it }

fun <V : View> Activity.bindView(id: Int): ReadOnlyProperty<Activity, V> = required(id) { it.window.decorView }

fun <V : View> Dialog.bindView(id: Int): ReadOnlyProperty<Dialog, V> = required(id) { it.window!!.decorView }

fun <V : View> DialogFragment.bindView(id: Int): ReadOnlyProperty<DialogFragment, V> =
    required(id) { it.view ?: it.dialog!!.window!!.decorView }

fun <V : View> Fragment.bindView(id: Int): ReadOnlyProperty<Fragment, V> = required(id) { it.requireView() }

fun <V : View> RecyclerView.ViewHolder.bindView(id: Int): ReadOnlyProperty<RecyclerView.ViewHolder, V> =
    required(id) { it.itemView }

/** Shrunk name of [Fragment.bindView]. */
fun <V : View> Fragment.e(id: Int): ReadOnlyProperty<Fragment, V> = bindView(id)

private fun <T, V : View> required(id: Int, root: (T) -> View): ReadOnlyProperty<T, V> = ViewLookup(id, root)

private class ViewLookup<T, V : View>(private val id: Int, private val root: (T) -> View) : ReadOnlyProperty<T, V> {
    private var rootView: View? = null
    private var view: V? = null

    override fun getValue(thisRef: T, property: KProperty<*>): V {
        val currentRoot = root(thisRef)
        val cached = view
        if (cached != null && currentRoot === rootView) return cached
        val found = currentRoot.findViewById<V>(id)
            ?: throw IllegalStateException("View ID $id for '${property.name}' not found.")
        rootView = currentRoot
        view = found
        return found
    }
}
