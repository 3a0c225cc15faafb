/*
 * Supplies two comment-list pages for one book, each a new CommentListFragment whose arguments
 * carry its position as "type" (0 or 1, since getCount is 2) and the book id.
 */
package com.evbetor.app.ui.comment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class CommentPagerAdapter(fm: FragmentManager, val bookId: Int) : FragmentStatePagerAdapter(fm, 0) {

    override fun getItem(position: Int): Fragment {
        return CommentListFragment().apply {
            arguments = Bundle().apply {
                putInt("type", position)
                putInt("bookId", this@CommentPagerAdapter.bookId)
            }
        }
    }

    override fun getCount(): Int {
        return 2
    }
}
