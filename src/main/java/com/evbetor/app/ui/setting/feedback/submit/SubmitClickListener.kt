/*
 * Serves three buttons through one listener class, chosen by mode. Mode 0 finishes the fragment's
 * activity. Mode 1 validates the form and starts the feedback post. Any other mode backs out of a
 * SubmitBoxingActivity. target must match the type each mode casts to. Every branch reports the
 * click to the Sensors Data auto-track helper.
 */
package com.evbetor.app.ui.setting.feedback.submit

import android.view.View
import androidx.core.app.ActivityCompat
import com.facebook.appevents.i_2
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.mirotro.academy.R
import schedulers.RxSchedulers

class SubmitClickListener(private val target: Any, private val mode: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {//close
                ActivityCompat.finishAfterTransition((target as SubmitFeedBackFragment).requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
            1 -> {//send
                val fragment = target as SubmitFeedBackFragment
                val binding = fragment.binding!!
                // Sending needs non-blank text or at least one picked image. When both are
                // missing, the hint string goes to i_2.u and nothing is posted.
                if (binding.feedBackEditInput.text.toString().trim().length == 0 && fragment.getImgAdapter().data.filterIsInstance<ImageItem>().isEmpty()) {
                    i_2.u(fragment.requireContext(),fragment.getString(R.string.error_report_empty_hint))
                } else {
                    // The dialog is shown before the work starts. The post's result arrives later
                    // through vm.subject, not through this subscription.
                    fragment.mLoadingDialog.show()
                    // PostFeedTask runs on RxSchedulers.background, and the disposable is kept in
                    // the fragment's disposables so it can be disposed with them.
                    fragment.disposables.add(
                        io.reactivex.Completable.fromAction(PostFeedTask(fragment))
                            .subscribeOn(RxSchedulers.background).subscribe()
                    )
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
            else -> {//cancel
                SubmitBoxingActivity.defaultCode
                (target as SubmitBoxingActivity).onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        }
    }
}
