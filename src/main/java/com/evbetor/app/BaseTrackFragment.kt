/*
 * Base fragment that sends lifecycle and visibility events to the analytics tracker. In onCreate
 * it registers its page name with the host activity. That only happens when the activity
 * implements ICommentBaseActivity.
 */
package com.evbetor.app

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.util.Locale

abstract class BaseTrackFragment : Fragment() {
    /**
     * Defaults to Locale.TAIWAN until a subclass or caller assigns another locale.
     */
    var locale: Locale = Locale.TAIWAN

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The check is against the interface, but the cast below is to BaseActivity, so the host
        // must be both.
        if (requireActivity() is ICommentBaseActivity) {
            // Called from onCreate, before any view exists, so getPageName must not depend on the
            // view.
            val page = getPageName()
            val activity = requireActivity() as BaseActivity
            activity.defaultPage = page
            // Runs after defaultPage is set, so the activity already holds the new page name when
            // it schedules the dialog.
            activity.scheduleActionDialog(page)
        }
    }

    /**
     * 获取当前页面标识
     */
    abstract fun getPageName(): String

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
