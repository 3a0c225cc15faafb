package handlers

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.torletor.app.ui.google.PayActivity
import group.deny.app.reader.dialog.SubscribeDialog

/**
 * The subscribe dialog's buy button: without enough coins it opens the pay screen for the book and
 * the dialog stays; otherwise it reports the checkbox and the buy to the callback and closes.
 */
class SignClickListener(private val dialog: SubscribeDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        if (dialog.totalBalance < dialog.price) {
            dialog.context.startActivity(PayActivity.createIntent(dialog.context, true, dialog.bookId))
        } else {
            dialog.callback?.onCheckChanged(dialog.mCheckBox.isChecked, false)
            dialog.callback?.onBuyClicked()
            dialog.dismiss()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
