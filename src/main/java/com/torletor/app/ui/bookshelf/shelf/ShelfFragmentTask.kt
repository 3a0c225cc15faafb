/*
 * Runnable that applies one change to the fragment's shelf-edit views, chosen by action. Code 1
 * shows the bottom bar. Code 0 and every other code set a DefaultItemAnimator on the list, but
 * only while the fragment is visible and not detached. binding must be non-null and a
 * ShelfEditBinding2, or the call throws.
 */
package com.torletor.app.ui.bookshelf.shelf

import android.view.View

import androidx.recyclerview.widget.DefaultItemAnimator

import app.ui.binding.ShelfEditBinding2

class ShelfFragmentTask(
    val fragment: ShelfFragment,
    val action: Int
) : Runnable {
    override fun run() {
        when (action) {
            0 -> if (fragment.isVisible && !fragment.isDetached) {
                (fragment.binding!! as ShelfEditBinding2).shelfList.itemAnimator = DefaultItemAnimator()
            }
            // Unlike the other branches, this runs without checking visibility.
            1 -> (fragment.binding!! as ShelfEditBinding2).bottomBar.visibility = View.VISIBLE
            else -> {
                // Set a default item animator while the fragment is shown.
                if (fragment.isVisible && !fragment.isDetached) {
                    val shelfBinding = fragment.binding!! as ShelfEditBinding2
                    shelfBinding.shelfList.itemAnimator = DefaultItemAnimator()
                }
            }
        }
    }
}
