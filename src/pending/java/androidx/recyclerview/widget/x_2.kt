package androidx.recyclerview.widget

import android.view.View
import com.torletor.app.ui.ranking.RankingListFragment

/**
 * The app's list scroll listener (merged into this package by the shrinker; not RecyclerView):
 * variant 4 keeps the ranking list's scroll offset and shows its back-to-top button once the list
 * has scrolled more than one screen height. Other variants keep no state here.
 */
class x_2(private val target: Any, private val variant: Int) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (variant) {
            4 -> {
                val fragment = target as RankingListFragment
                fragment.scrollY += dy
                fragment.binding.imgToTop.visibility =
                    if (fragment.scrollY > recyclerView.resources.displayMetrics.heightPixels) View.VISIBLE else View.GONE
            }
        }
    }
}
