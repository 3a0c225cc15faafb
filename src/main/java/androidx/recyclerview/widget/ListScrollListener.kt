package androidx.recyclerview.widget

import android.view.View
import com.evbetor.app.ui.search.result.SearchResultFragment
import com.torletor.app.ui.ranking.RankingListFragment

/**
 * The app's list scroll listener (merged into this package by the shrinker; not RecyclerView);
 * [kind] picks the screen. Kind 1: the search results add up how far the list has scrolled and
 * show the back-to-top button once it is more than a screen down. Kind 4: the same for the
 * ranking list. Other kinds keep no state here.
 */
class ListScrollListener(val target: Any, val kind: Int) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val screen = recyclerView.resources.displayMetrics.heightPixels
        when (kind) {
            1 -> {
                val fragment = target as SearchResultFragment
                fragment.index += dy
                fragment.binding?.toTop?.visibility = if (fragment.index > screen) View.VISIBLE else View.GONE
            }
            4 -> {
                val fragment = target as RankingListFragment
                fragment.scrollY += dy
                fragment.binding.imgToTop.visibility = if (fragment.scrollY > screen) View.VISIBLE else View.GONE
            }
        }
    }
}
