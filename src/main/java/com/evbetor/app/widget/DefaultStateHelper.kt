/*
 * Switches a NewStatusLayout between content, loading, error and empty states, and fills the text,
 * icon and click listener of the empty and error views. Every method reaches the layout through a
 * safe call, so once statusLayout is null these calls do nothing. attach registers the helper as a
 * lifecycle observer. On ON_DESTROY it unregisters itself and drops the layout reference.
 */
package com.evbetor.app.widget

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.play.core.assetpacks.b1_2
import com.mirotro.academy.R

class DefaultStateHelper constructor(
    var statusLayout: NewStatusLayout? = null
) : LifecycleEventObserver {

    var lifecycleOwner: LifecycleOwner? = null

    fun attach(lifecycleOwner: LifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner
        lifecycleOwner.lifecycle.addObserver(this)
    }

    fun showContent() {
        statusLayout?.switchState(NewStatusLayout.State.CONTENT, false)
    }

    fun showLoading() {
        statusLayout?.switchState(NewStatusLayout.State.LOADING, false)
    }

    fun showError() {
        statusLayout?.switchState(NewStatusLayout.State.ERROR, false)
    }

    fun showEmpty() {
        statusLayout?.switchState(NewStatusLayout.State.EMPTY, false)
    }

    /**
     * The message goes through b1_2.toMsgUpdate before display, while the icon cast to ImageView
     * is unchecked.
     */
    fun showEmptyWithIcon(imageResId: Int, msg: String) {
        (statusLayout?.getStateView(NewStatusLayout.State.EMPTY, R.id.emptyDesc) as TextView?)?.setText(b1_2.toMsgUpdate(msg))
        statusLayout?.let { (it.getStateView(NewStatusLayout.State.EMPTY, R.id.emptyIcon) as ImageView).setImageResource(imageResId) }
    }

    /**
     * In the error view, loadIcon takes the text, loadBtn the image and loadMsg the click
     * listener, so these ids must name views of those types.
     */
    fun showErrorView(imageResId: Int, msg: String, listener: View.OnClickListener?) {
        (statusLayout?.getStateView(NewStatusLayout.State.ERROR, R.id.loadIcon) as TextView?)?.text = msg
        statusLayout?.let { (it.getStateView(NewStatusLayout.State.ERROR, R.id.loadBtn) as ImageView).setImageResource(imageResId) }
        (statusLayout?.getStateView(NewStatusLayout.State.ERROR, R.id.loadMsg) as TextView?)?.setOnClickListener(listener)
    }

    fun showErrorWithListener(desc: String, listener: View.OnClickListener?) {
        val errMsg = b1_2.toMsgUpdate(desc)
        // The error view always gets the vector_no_wifi drawable here, whatever desc says.
        showErrorView(R.drawable.vector_no_wifi, errMsg, listener)
    }

    fun showErrorMessage(errStr: String) {
        (statusLayout?.getStateView(NewStatusLayout.State.ERROR, R.id.loadIcon) as TextView?)?.text = errStr
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            lifecycleOwner?.lifecycle?.removeObserver(this)
            statusLayout = null
        }
    }
}
