package com.evbetor.app.widget

import android.view.View
import android.widget.ImageView
import com.mirotro.academy.R

/** Sets up the empty and error states of a NewStatusLayout. */
class StatusHelper(val layout: NewStatusLayout) {
    fun setEmpty(iconRes: Int, message: CharSequence) {
        layout.setEmptyMessage(message)
        layout.emptyView.findViewById<ImageView>(R.id.emptyIcon)?.setImageResource(iconRes)
    }

    fun setError(message: CharSequence, retryListener: View.OnClickListener) {
        layout.setErrorMessage(message)
        layout.setErrorListener(retryListener)
    }

    fun showLoading() = layout.showLoading()

    fun showContent() = layout.showContent()

    fun showError() = layout.showError()

    /** Loading is over with nothing to show: the layout goes back to its content. */
    fun hideLoading() = layout.showContent()
}
