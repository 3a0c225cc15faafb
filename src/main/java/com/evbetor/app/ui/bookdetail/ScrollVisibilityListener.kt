/*
 * A single scroll listener serves several screens, and the mode decides how its two untyped
 * arguments are cast. Mode 0 takes a GridLayoutManager and a BookDetailActivity. It switches the
 * toolbar to dark icons and the book title on white once the first visible item is no longer item
 * 0. It switches back to white icons on the dark background at the top. Every other mode takes a
 * fragment and the screen's DisplayMetrics. It adds each dy to an offset field on the fragment and
 * shows that fragment's back-to-top view once the offset is larger than the screen height. Passing
 * the wrong types throws ClassCastException on the first scroll.
 */
package com.evbetor.app.ui.bookdetail

import android.graphics.Color
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evbetor.app.ui.booktopic.BookTopicFragment
import com.evbetor.app.ui.booktopic.booktopiclist.TopicFragment
import com.mirotro.academy.R
import com.torletor.app.ui.bookstores.fragment.storemore.StoreMoreFragment
import com.torletor.app.ui.bookstores.fragment.ylstorenavigation.project.ProjectListFragment
import com.torletor.app.ui.bookstores.fragment.ylstorenavigation.yltopic.ProjectFragment
import com.torletor.app.ui.genre.list.GenreListFragment
import util.StringUtils

internal class ScrollVisibilityListener(
    private val layoutManager: Any,
    private val mode: Int,
    private val source: Any,
) : RecyclerView.OnScrollListener() {
    /**
     * RecyclerView calls this for each scroll step. It also calls it with dx and dy of 0 after a
     * layout, so the toolbar style is applied even before the user scrolls.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (mode) {
            0 -> {
                val layoutManager = layoutManager as GridLayoutManager
                // An empty list returns RecyclerView.NO_POSITION (-1). Because -1 is not 0, the
                // scrolled style is applied.
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                (source as BookDetailActivity).binding.run {
                    if (firstVisibleItemPosition != 0) {
                        toolbarTitle.setTextColor(Color.parseColor("#303030"))
                        bookDetailComment.setImageResource(R.drawable.ic_book_detail_comment_black)
                        // A book that has not loaded yet shows an empty title.
                        val title = source.book?.name ?: ""
                        toolbarTitle.text = StringUtils.toMsgUpdate(title)
                        appBar.setBackgroundResource(android.R.color.white)
                        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp_black)
                    } else {
                        toolbarTitle.setTextColor(Color.parseColor("#FFFFFF"))
                        bookDetailComment.setImageResource(R.drawable.ic_book_detail_comment_white)
                        toolbarTitle.text = StringUtils.toMsgUpdate(source.getString(R.string.book_detail))
                        appBar.setBackgroundResource(R.color.color_464963)
                        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp_white)
                    }
                }
            }

            1 -> {
                layoutManager as BookTopicFragment
                source as DisplayMetrics
                // The offset is kept on the fragment and grows or shrinks with each dy, since
                // scrolling up gives a negative dy. With heightPixels 2340, a total scroll of 2400
                // shows the button, and scrolling back up by 100 leaves 2300, which hides it. The
                // check is strict, so an offset equal to the height keeps the button hidden.
                layoutManager.currentOffset += dy
                layoutManager.mToTop.visibility = if (layoutManager.currentOffset > source.heightPixels) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            2 -> {
                layoutManager as TopicFragment
                source as DisplayMetrics
                // Works the same way as mode 1, using TopicFragment's scrollOffset and toTop
                // fields.
                layoutManager.scrollOffset += dy
                layoutManager.toTop.visibility = if (layoutManager.scrollOffset > source.heightPixels) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            3 -> {
                layoutManager as StoreMoreFragment
                source as DisplayMetrics
                // Here scrollY is a field on StoreMoreFragment that this listener keeps adding to.
                layoutManager.scrollY += dy
                layoutManager.toTopButton.visibility = if (layoutManager.scrollY > source.heightPixels) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            4 -> {
                layoutManager as ProjectListFragment
                source as DisplayMetrics
                layoutManager.scrollDistance += dy
                layoutManager.toTopView.visibility = if (layoutManager.scrollDistance > source.heightPixels) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            5 -> {
                layoutManager as ProjectFragment
                source as DisplayMetrics
                layoutManager.scrollOffset += dy
                layoutManager.toTopButton.visibility = if (layoutManager.scrollOffset > source.heightPixels) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            else -> {
                // Any mode not in 0 to 5 reaches this branch, so an unknown mode casts to
                // GenreListFragment.
                layoutManager as GenreListFragment
                source as DisplayMetrics
                layoutManager.topOffset += dy
                layoutManager.toTopView.visibility = if (layoutManager.topOffset > source.heightPixels) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }
}
