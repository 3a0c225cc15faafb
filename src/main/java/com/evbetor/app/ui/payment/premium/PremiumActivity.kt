package com.evbetor.app.ui.payment.premium

import android.os.Bundle

import com.evbetor.app.BaseActivity
import com.mirotro.academy.R

class PremiumActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_premium)

        // Runs on every create, so a recreated activity also gets a fresh list fragment.
        supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, PremiumListFragment())
                .commit()
    }

}
