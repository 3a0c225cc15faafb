/*
 * Hosts a CouponListFragment in type 2 mode, added over the content root with a "type" argument.
 */
package com.evbetor.app.ui.coupon

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.evbetor.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.mirotro.academy.R

@SensorsDataIgnoreTrackAppViewScreen
class LoseCouponActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.cqsc_ranking_act)
        // After recreation, the fragment manager restores the existing fragment, so adding another
        // here would stack a duplicate.
        if (savedInstanceState != null) return

        val transaction = supportFragmentManager.beginTransaction()
        val fragment: Fragment = CouponListFragment()
        val typeArgs = Bundle()
        typeArgs.putInt("type", 2)
        fragment.arguments = typeArgs
        transaction.add(android.R.id.content, fragment, null)
        transaction.commit()
    }
}
