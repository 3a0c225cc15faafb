package com.evbetor.app.ui.setting

import android.content.Intent
import android.net.Uri
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Kind 0 opens the store page and then dismisses; kinds 1, 2 and any other only dismiss.
 */
class UpdateDialogClickListener(
    val dialog: androidx.fragment.app.DialogFragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val dialog = dialog
        when (kind) {
            0 -> {
                val context = dialog.requireContext()
                val packageName = dialog.requireContext().packageName
                // setPackage limits the intent to the Play Store app; without it installed
                // startActivity throws, and the catch shows a message instead of crashing.
                val intent = Intent("android.intent.action.VIEW")
                    .setData(Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                    .setPackage("com.android.vending")
                try {
                    context.startActivity(intent)
                } catch (e: Exception) {
                    com.facebook.appevents.i_2.u(context, "找不到Google Play")
                }
                // Dismissed whether or not the store could be opened.
                dialog.dismiss()
            }
            1 -> dialog.dismiss()
            else -> dialog.dismiss()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
