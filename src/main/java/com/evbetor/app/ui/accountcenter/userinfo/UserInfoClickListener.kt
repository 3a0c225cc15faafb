/*
 * Serves several screens through one click listener chosen by kind: 0 presses back on any
 * Activity, 1 finishes ImageUCopActivity after its transition, 2 finishes UserInfoActivity, and
 * any other kind opens the image-only photo picker through UserInfoFragment's pickLauncher. Each
 * branch then reports the click to analytics.
 */
package com.evbetor.app.ui.accountcenter.userinfo

import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.core.app.ActivityCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class UserInfoClickListener(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        // target is cast to the type its kind expects, so a mismatched pair throws
        // ClassCastException.
        when (kind) {
            0 -> {
                (target as android.app.Activity).onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(p0)
            }

            1 -> {
                ActivityCompat.finishAfterTransition(target as ImageUCopActivity)
                SensorsDataAutoTrackHelper.trackViewOnClick(p0)
            }

            2 -> {
                (target as UserInfoActivity).finish()
                SensorsDataAutoTrackHelper.trackViewOnClick(p0)
            }

            else -> {
                (target as UserInfoFragment).pickLauncher.launch(
                    PickVisualMediaRequest(
                        PickVisualMedia.ImageOnly
                    )
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(p0)
            }
        }
    }
}
