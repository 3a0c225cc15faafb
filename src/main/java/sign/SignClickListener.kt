package sign

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.torletor.app.ui.welfare.SignSuccessDialog

/** The check-in dialog's plain confirm button: closes the dialog. */
class SignClickListener(private val dialog: SignSuccessDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
