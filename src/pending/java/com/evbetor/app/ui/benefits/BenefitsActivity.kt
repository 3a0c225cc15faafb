/*
 * Hosts the benefits screen: after inflating the shared fragment layout, it puts a new
 * BenefitsFragment into the window's content container, replacing whatever that container held.
 */
package com.evbetor.app.ui.benefits

import android.os.Bundle
import com.evbetor.app.BaseActivity
import com.evbetor.app.R

class BenefitsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(android.R.id.content, BenefitsFragment(), null)
        transaction.commit()
    }
}
