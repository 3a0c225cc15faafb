/*
 * Shows the discount screen. onCreate decides it is the discount page from the intent action or
 * from the data URI's last path segment, then adds either an explain fragment or a user fragment
 * depending on the URI's first flag. onActivityResult forwards results by the same fragment tags,
 * so both places must change together.
 */
package com.evbetor.app.ui.discount

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.commit
import com.evbetor.app.BaseActivity
import com.evbetor.app.ui.discount.explain.DiscountExplainFragment
import com.evbetor.app.ui.discount.user.DiscountUserFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class DiscountActivity : BaseActivity() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    private var isDiscountPage = false
    private var isFirstVisit = false

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getBooleanExtra("auto_back", false)
        val intentAction = intent.action
        val uri = intent.data
        // With no URI or no path segments this defaults to "discount", so a bare launch still
        // opens the discount page.
        val s = uri?.lastPathSegment ?: "discount"
        // Read before the commit so it counts only entries that existed before this fragment is
        // added.
        val backstackCount = supportFragmentManager.backStackEntryCount

        when (intentAction) {
            "open.page.DISCOUNT" -> isDiscountPage = true
            else -> when (s) {
                "discount" -> isDiscountPage = true
            }
        }

        if (isDiscountPage) {
            // A missing flag or a missing URI means a first visit; for example, ...?first=false
            // gives false and shows DiscountUserFragment.
            isFirstVisit = uri?.getBooleanQueryParameter("first", true) ?: true
            // Skipped after recreation, because the fragment manager restores the fragment itself
            // and adding it again would duplicate it.
            if (savedInstanceState == null) supportFragmentManager.commit {
                replace(
                    android.R.id.content,
                    if (isFirstVisit) DiscountExplainFragment() else DiscountUserFragment(),
                    if (isFirstVisit) "DiscountExplainFragment" else "DiscountUserFragment"
                )
                // add to backstack if needed
                if (backstackCount > 0) {
                    addToBackStack(null)
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only updates the stored intent; onCreate does not run again, so the fragment already
        // shown stays.
        setIntent(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Up acts as Back, then control still falls through to super and to the tracking
                // call below.
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item).apply {
            SensorsDataAutoTrackHelper.trackMenuItem(this@DiscountActivity, item)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (isDiscountPage) {
            if (isFirstVisit) {
                val fragment =
                    supportFragmentManager.findFragmentByTag("DiscountExplainFragment")
                fragment?.onActivityResult(requestCode, resultCode, data)
            } else {
                val fragment =
                    supportFragmentManager.findFragmentByTag("DiscountUserFragment")
                fragment?.onActivityResult(requestCode, resultCode, data)
            }
        }
    }
}
