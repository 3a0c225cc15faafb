package com.evbetor.app.ui.payment.premium

import android.os.Bundle

import com.evbetor.app.BaseActivity
import com.mirotro.academy.R

class PremiumActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_premium)

        // Runs only on a first create; a recreated activity keeps the restored list fragment.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, PremiumListFragment())
                .commit()
    }

}
