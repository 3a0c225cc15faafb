/*
 * Shelf fragments override releaseResources, which runs after every view teardown.
 */
package com.torletor.app.ui.bookshelf

import androidx.fragment.app.Fragment

abstract class AbsShelfFragment : Fragment() {

    override fun onDestroyView() {
        super.onDestroyView()
        releaseResources()
    }

    open fun releaseResources() {
    }

}
