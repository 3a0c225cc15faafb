package com.evbetor.app.widget

import android.widget.ImageView
import android.widget.TextView
import com.mirotro.academy.R

/**
 * Switches a StatusLayout between loading, empty, error and content, and fills its error view
 * (icon, message and the retry button's text and action).
 */
class StatusLayoutHelper(private val layout: StatusLayout) {

    fun showLoading() = layout.setStatus(0)

    fun showEmpty() = layout.setStatus(1)

    fun showError() = layout.setStatus(2)

    fun showContent() = layout.setStatus(3)

    fun setErrorView(icon: Int, message: String) {
        layout.errorView?.findViewById<ImageView>(R.id.empty_view_image)?.setImageResource(icon)
        setErrorMessage(message)
    }

    fun setErrorMessage(message: String) {
        layout.errorView?.findViewById<TextView>(R.id.empty_view_text)?.text = message
    }

    /** The retry button shows text; a tap on it runs onRetry. */
    fun setErrorListener(text: String, onRetry: () -> Unit) {
        layout.errorView?.findViewById<TextView>(R.id.goBookCity)?.text = text
        layout.setErrorListener { onRetry() }
    }
}
