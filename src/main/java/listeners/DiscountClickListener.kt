package listeners

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.app.reader.dialog.SubscribeDialog

/** The subscribe dialog's discount-buy link: reports a batch buy to the callback; the dialog stays open. */
class DiscountClickListener(private val dialog: SubscribeDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.callback?.onCheckChanged(dialog.mCheckBox.isChecked, true)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
