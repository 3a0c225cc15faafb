/*
 * The index fixed at construction picks what a click does; every click then goes to the
 * click-tracking helper after the navigation step.
 */
package unnamed

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.evbetor.app.ui.accountcenter.record.RecordActivity
import com.evbetor.app.ui.accountcenter.record.subscribe.SubscribeRecordActivity
import com.evbetor.app.ui.premium.PremiumActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * The account manager's entries: 0 goes back, 1 opens the subscription records, 2 the reward
 * records (record type 2), 3 the premium list.
 */
class AccountClickListener(private val index: Int, private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // requireContext throws if the fragment is no longer attached.
        val context = fragment.requireContext()
        // Any index outside 0 to 2 falls through to the premium page.
        when (index) {
            0 -> fragment.requireActivity().onBackPressed()
            1 -> context.startActivity(Intent(context, SubscribeRecordActivity::class.java))
            2 -> context.startActivity(Intent(context, RecordActivity::class.java).apply { putExtra("recordType", 2) })
            else -> context.startActivity(Intent(context, PremiumActivity::class.java))
        }
        // Reached on every branch, back included, unless an earlier call throws.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
