/*
 * Handles the two splash clicks: type 0 is the skip button and enters the app through enterApp;
 * any other type reads the ActOperation tagged on the image, opens MainActivity with its url as
 * the splash_act extra, tracks splash_click and finishes the splash.
 */
package com.evbetor.app.ui.splash

import android.content.Intent
import android.view.View
import org.json.JSONObject
import com.evbetor.app.ui.MainActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.mirotro.academy.R
import group.deny.app.analytics.AnalyticsTracker
import model.ActOperation

class SplashClickListener(val activity: SplashActivity, val type: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                activity.enterApp()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            else -> {
                val actOperation = view.getTag(R.id.splash_subject_image)
                // Without a tagged ActOperation, or with an empty url, the click is only tracked
                // and the splash stays open.
                if (actOperation is ActOperation) {
                    val url = actOperation.url
                    if (url.isNotEmpty()) {
                        // Stops the countdown before leaving.
                        activity.compositeDisposable?.clear()
                        Intent(activity, MainActivity::class.java).run {
                            putExtra("splash_act", url)
                            activity.startActivity(this)
                        }
                        val bannerId = actOperation.id.toString()
                        val properties = JSONObject().put("uri", url).put("bannerId", bannerId)
                        properties.put("banner_id", bannerId)
                        properties.put("action_uri", url)
                        AnalyticsTracker.track("splash_click", properties)
                        activity.finish()
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
