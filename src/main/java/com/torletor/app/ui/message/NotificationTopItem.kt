/*
 * A title bar view whose text and read-all button depend on the type and showReadAll fields;
 * callers set those and then call bind, which inflates the layout on first use and applies them.
 */
package com.torletor.app.ui.message

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.MessageTitleBinding
import com.mirotro.academy.R
import com.torletor.app.ads.ClickDispatcher

class NotificationTopItem @JvmOverloads constructor(
    context: Context
) : FrameLayout(context, null, 0) {

    /**
     * Lazy, so the layout is inflated and added as a child only when bind first reads the binding;
     * later binds reuse the same views.
     */
    private val binding: MessageTitleBinding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.notification_top_item, this, false)
        addView(view)
        MessageTitleBinding.bind(view)
    }

    var listener: (() -> Unit)? = null
    var type: Int = 0
    var showReadAll: Boolean = false

    /**
     * Types 1, 3, 4 and 5 put a category label before the list title, joined by a space; type 2
     * uses a separate activity string; any other value shows the list title alone.
     */
    private fun getTopResByType(): String {
        return when (type) {
            1 -> {
                "${context.getString(R.string.notification_head_system)} ${context.getString(R.string.message_list_title)}"
            }
            3 -> {
                "${context.getString(R.string.notification_head_comment)} ${context.getString(R.string.message_list_title)}"
            }
            4 -> {
                "${context.getString(R.string.notification_head_follow)} ${context.getString(R.string.message_list_title)}"
            }
            5 -> {
                "${context.getString(R.string.notification_head_writer)} ${context.getString(R.string.message_list_title)}"
            }
            2 -> {
                context.getString(R.string.notification_activity)
            }
            else -> {
                context.getString(R.string.message_list_title)
            }
        }
    }

    fun bind() {
        binding.title.text = getTopResByType()
        binding.readAll.visibility = if (showReadAll) View.VISIBLE else View.GONE
        if (showReadAll) {
            // Each bind with the button shown attaches a new ClickDispatcher built with this view
            // and 20.
            binding.readAll.setOnClickListener(ClickDispatcher(this, 20))
        }
    }
}
