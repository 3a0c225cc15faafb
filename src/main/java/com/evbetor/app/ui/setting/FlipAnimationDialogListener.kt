/*
 * Handles a choice in the page-flip dialog: the chosen mode's desc is shown in mFlipValue and the
 * mode is saved through PreferenceManager.
 */
package com.evbetor.app.ui.setting

import android.content.DialogInterface
import android.widget.TextView
import com.evbetor.app.common.config.FlipAnimation
import com.evbetor.app.data.PreferenceManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class FlipAnimationDialogListener(val activity: SettingActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        // The clicked index picks the constant by declaration order, so the dialog items must be
        // listed in that same order. An index outside values() throws.
        val flipAnimation = FlipAnimation.values()[i]
        activity.mFlipValue.setText(flipAnimation.desc)
        PreferenceManager.saveReaderFlipMode(flipAnimation)
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i)
    }
}
