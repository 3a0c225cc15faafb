/*
 * Turns gestures on the presenter's recycler view into actions. A single tap on a book row looks
 * up that book in the fragment's recommended list and passes its id to x_2.j, while a long press
 * only resolves the row under the finger.
 */
package app.discount

import android.view.GestureDetector
import android.view.MotionEvent

import app.discount.adapter.BookAdapter
import app.discount.adapter.BookViewHolder

import com.google.android.gms.measurement.internal.x_2
import com.evbetor.app.ui.discount.user.DiscountUserPresenter

class DiscountUserGestureListener(presenter: DiscountUserPresenter) : GestureDetector.SimpleOnGestureListener() {

    val host: DiscountUserPresenter = presenter

    override fun onLongPress(e: MotionEvent?) {
        val viewUnder = host.recyclerView.findChildViewUnder(e!!.x, e.y)
        if (null != viewUnder) {
            val holder = host.recyclerView.getChildViewHolder(viewUnder)
            val position = holder!!.adapterPosition
        }
    }

    override fun onSingleTapUp(e: MotionEvent?): Boolean {
        val childViewHolder = host.recyclerView.let { recyclerView ->
            val view = recyclerView.findChildViewUnder(e!!.x, e.y)
            recyclerView.getChildViewHolder(view!!)
        }
        val position = childViewHolder!!.adapterPosition
        // Only BookViewHolder rows act; a tap on any other row does nothing but is still reported
        // as handled.
        when (childViewHolder) {
            is BookViewHolder -> {
                val findOffsetPosition = host.fragment.run {
                    // The raw adapter position is not used as the index into books;
                    // recommendAdapter.findOffsetPosition turns it into the index read from
                    // recommendBookAdapter.books.
                    recommendAdapter.findOffsetPosition(position)
                }
                val context = host.fragment.requireContext()
                val bookAdapter = host.fragment.recommendBookAdapter
                val book = bookAdapter.books[findOffsetPosition]
                x_2.j(context, "other", book.id)
            }
        }
        return true
    }
}
