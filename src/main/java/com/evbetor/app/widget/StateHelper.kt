package com.evbetor.app.widget

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import com.mirotro.academy.R

/**
 * Drives a NewStatusLayout: sets up its empty and error views (icon, text, retry action) and
 * switches between loading, content, empty and error.
 */
class StateHelper(val layout: NewStatusLayout) {

    private var owner: LifecycleOwner? = null

    fun setLifecycleOwner(owner: LifecycleOwner) {
        this.owner = owner
    }

    fun attach(owner: LifecycleOwner) = setLifecycleOwner(owner)
    fun attachLifecycle(owner: LifecycleOwner) = setLifecycleOwner(owner)
    fun bindLifecycle(owner: LifecycleOwner) = setLifecycleOwner(owner)
    fun bindLifecycleOwner(owner: LifecycleOwner) = setLifecycleOwner(owner)
    fun h(owner: LifecycleOwner) = setLifecycleOwner(owner)

    /** The empty view's icon and text; a click on it runs the listener, if given. */
    @JvmOverloads
    fun setEmptyState(icon: Int, text: CharSequence, listener: View.OnClickListener? = null) {
        (layout.getStateView(NewStatusLayout.State.EMPTY, R.id.emptyIcon) as ImageView).setImageResource(icon)
        layout.setEmptyMessage(text)
        if (listener != null) {
            layout.emptyView.setOnClickListener(listener)
        }
    }

    fun setEmpty(icon: Int, text: CharSequence) = setEmptyState(icon, text)
    fun setEmptyView(icon: Int, text: CharSequence) = setEmptyState(icon, text)
    fun setEmptyHint(icon: Int, text: CharSequence) = setEmptyState(icon, text)
    fun showEmpty(icon: Int, text: CharSequence) = setEmptyState(icon, text)
    fun i(icon: Int, text: CharSequence) = setEmptyState(icon, text)

    /** A click on the empty view runs the listener. */
    fun setEmptyAction(text: CharSequence, listener: View.OnClickListener) {
        layout.emptyView.setOnClickListener(listener)
    }

    /** The error view's text and the action of its retry button. */
    fun setErrorState(text: CharSequence, listener: View.OnClickListener) {
        layout.setErrorMessage(text)
        layout.setRetryListener(listener)
    }

    fun setError(text: CharSequence, listener: View.OnClickListener) = setErrorState(text, listener)
    fun setErrorView(text: CharSequence, listener: View.OnClickListener) = setErrorState(text, listener)
    fun setErrorHint(text: CharSequence, listener: View.OnClickListener) = setErrorState(text, listener)
    fun setRetry(text: CharSequence, listener: View.OnClickListener) = setErrorState(text, listener)
    fun showError(text: CharSequence, listener: View.OnClickListener) = setErrorState(text, listener)
    fun k(text: CharSequence, listener: View.OnClickListener) = setErrorState(text, listener)

    fun setErrorView(icon: Int, text: CharSequence, listener: View.OnClickListener) {
        (layout.getStateView(NewStatusLayout.State.ERROR, R.id.loadIcon) as ImageView).setImageResource(icon)
        setErrorState(text, listener)
    }

    fun setOnRetryListener(listener: View.OnClickListener) = layout.setRetryListener(listener)

    fun setErrorMessage(text: CharSequence) = layout.setErrorMessage(text)
    fun setErrorText(text: CharSequence) = layout.setErrorMessage(text)

    fun showLoading() = layout.showLoading()
    /** Back to the first state, loading, before the data is requested again. */
    fun reset() = layout.showLoading()
    fun showContent() = layout.showContent()
    fun showEmpty() = layout.showEmpty()
    fun showError() = layout.showError()
    fun showErrorState() = layout.showError()
    fun g() = layout.showLoading()
    fun d() = layout.showContent()
}
