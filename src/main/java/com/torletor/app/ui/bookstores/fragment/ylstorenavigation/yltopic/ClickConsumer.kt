package com.torletor.app.ui.bookstores.fragment.ylstorenavigation.yltopic

import android.widget.CheckedTextView
import com.evbetor.app.ui.setting.FlipAnimationDialogListener
import com.evbetor.app.common.config.FlipAnimation
import com.evbetor.app.view.manager.FlipAnimationDialog
import io.reactivex.functions.Consumer

/**
 * A click taken from a click stream. Kind 8: the flip chooser's vertical option is chosen, the
 * same steps FlipModeClickListener takes for the other two options.
 */
class ClickConsumer(val dialog: FlipAnimationDialog, val kind: Int) : Consumer<Any> {
    override fun accept(click: Any) {
        (dialog.page as CheckedTextView).isChecked = false
        (dialog.detail as CheckedTextView).isChecked = false
        (dialog.binding as CheckedTextView).isChecked = true
        val animation = FlipAnimation.TRANSLATION_VERTICAL
        dialog.okListener = animation
        val listener = dialog.cancelListener as FlipAnimationDialogListener?
        if (listener != null) {
            listener.onClick(dialog, animation.ordinal)
            dialog.dismiss()
        }
    }
}
