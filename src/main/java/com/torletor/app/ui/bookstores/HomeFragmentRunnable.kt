/*
 * Rx action for the home fragment: action 0 hides the current-read prompt, and any other action
 * rotates the search box text through the names in currentBooks, then calls
 * scheduleHotSearchRefresh.
 */
package com.torletor.app.ui.bookstores

import android.view.View
import functions.RxAction

class HomeFragmentRunnable(val fragment:HomeFragment,val action: Int):RxAction {
    override fun run(){
        when(action) {
            0 -> {
                fragment.binding!!.currentRead.visibility = View.GONE
            }
            else -> {
                with(fragment) {
                    if (!isPaused && !currentBooks.isEmpty()) {
                        // The bound is size minus 1, but at least 1. For example, 4 books give
                        // next in 0..2, so next + 1 stays in range; if that name is already shown,
                        // the next name is used.
                        val next = random.nextInt(maxOf(currentBooks.size - 1, 1))
                        binding!!.search.apply {
                            text = if (text == currentBooks[next].name) {
                                currentBooks[(next + 1) % currentBooks.size].name
                            } else {
                                currentBooks[next].name
                            }
                        }
                    }
                    // Called even while paused or when there are no books.
                    scheduleHotSearchRefresh()
                }
            }
        }

    }
}
