/*
 * Shows a coupon list by adding a CouponListFragment with the Int argument "type" set to 1 to the
 * window's root content view.
 */
package com.evbetor.app.ui.coupon

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.evbetor.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.mirotro.academy.R

@SensorsDataIgnoreTrackAppViewScreen
class CouponActivity : BaseActivity() {

    companion object {
        const val defaultType = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cqsc_ranking_act)
        // Adds the fragment only on a fresh start, because after recreation the fragment manager
        // restores it and adding again would stack a duplicate.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .add(android.R.id.content, CouponListFragment().apply {
                arguments = Bundle().apply {
                    putInt("type", 1)
                }
            } as Fragment)
            .commit()
    }
}
