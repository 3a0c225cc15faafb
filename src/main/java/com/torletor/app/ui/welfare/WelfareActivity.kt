/*
 * Shows WelfareFragment as the whole window content and turns the toolbar's home button into a
 * back press.
 */
package com.torletor.app.ui.welfare

import android.os.Bundle
import android.view.MenuItem
import com.evbetor.app.BaseActivity

/**
 * Hosts the welfare page (sign-in check-in, missions, ad rewards) in the window's content.
 */
class WelfareActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a restore the fragment manager brings back the earlier fragment itself, so adding
        // one again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, WelfareFragment())
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
