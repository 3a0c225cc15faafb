package com.evbetor.app.ui.premium

import android.os.Bundle
import com.evbetor.app.BaseActivity
import com.evbetor.app.R

class PremiumActivity2 : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_premium2)

        // A new PremiumListFragment2 is created only on a first create; a recreated activity keeps
        // the restored one.
        if (savedInstanceState != null) return
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(android.R.id.content, PremiumListFragment2(), null)
        transaction.commit()
    }
}
