/*
 * Runs one of two click actions on a RankingFragment: 0 goes back through the activity, and any
 * other value resets the status layout and requests the tab list again; every click is then
 * tracked.
 */
package com.torletor.app.ui.ranking

import android.view.View

class RankingClickListener(private val fragment: RankingFragment, private val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {

        when(action){
            0->{
                fragment.requireActivity().onBackPressed()
            }else->{
                fragment.run {
                    mViewStatus.setStatus(0)
                    mViewModel.e()
                    mViewModel.requestRankingTypeList()
                }
            }
        }
        com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
