package androidx.recyclerview.widget

import android.view.View
import com.evbetor.app.ui.search.result.SearchResultFragment

/**
 * The app's list scroll listener (shrunk name kept); [kind] picks the screen. Kind 1: the search
 * results add up how far the list has scrolled and show the back-to-top button once it is more
 * than a screen down.
 */
class x_2(val target: Any, val kind: Int) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (kind) {
            1 -> {
                val fragment = target as SearchResultFragment
                fragment.index += dy
                val screen = recyclerView.resources.displayMetrics.heightPixels
                fragment.binding?.toTop?.visibility = if (fragment.index > screen) View.VISIBLE else View.GONE
            }
        }
    }
}
