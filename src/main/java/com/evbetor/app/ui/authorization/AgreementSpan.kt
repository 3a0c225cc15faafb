/*
 * A clickable span for the sign-in fragment's agreement text; a tap calls c_2.n with the
 * fragment's context and a document constant, then logs the click for analytics.
 */
package com.evbetor.app.ui.authorization

import android.view.View

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import constants.AppConstants
import span.ClickableTextSpan

class AgreementSpan(
    color: Int,
    val fragment: SocialSignInFragment,
    val linkType: Int
) : ClickableTextSpan(color, color, true) {
    override fun onClick(view: View) {
        fragment.run {
            // linkType 0 picks SERVICE_TERMS; any other value, such as 1, picks PRIVACY_POLICY.
            com.bumptech.glide.c_2.n(
                requireContext(),
                if (linkType == 0) AppConstants.SERVICE_TERMS else AppConstants.PRIVACY_POLICY
            )
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
