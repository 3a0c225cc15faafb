package com.evbetor.app.ui.comment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.e1_2
import androidx.fragment.app.n1_2

class CommentPagerAdapter(fm: e1_2, val bookId: Int) : n1_2(fm, 0) {

    override fun getItem(position: Int): Fragment {
        return CommentListFragment().apply {
            arguments = Bundle().apply {
                // The page position becomes the "type" argument.
                putInt("type", position)
                putInt("bookId", this@CommentPagerAdapter.bookId)
            }
        }
    }

    override fun getCount(): Int {
        // With two pages, "type" is only ever 0 or 1.
        return 2
    }
}
