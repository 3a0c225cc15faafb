/*
 * Hosts an EmailLoginFragment in the content view, configured from the intent's "key" and "email"
 * extras, and routes back presses to that fragment while it is visible.
 */
package com.evbetor.app.ui.authorization.email

import android.os.Bundle

import androidx.fragment.app.FragmentManager

import com.evbetor.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class EmailLoginActivity : BaseActivity() {

    /**
     * Assigned on every path of onCreate, either to the restored fragment or to a new one.
     */
    lateinit var fragment: EmailLoginFragment

    override fun onBackPressed() {
        // While the fragment is shown, back runs the Runnable held in mAllState.state.c instead of
        // leaving the activity.
        if (!fragment.isHidden) {
            (fragment.mAllState
                .state
                .c as Runnable)
                .run()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager has already restored the fragment, so it is reused
        // instead of a second one being added.
        val restored = supportFragmentManager.findFragmentById(android.R.id.content) as? EmailLoginFragment
        if (restored != null) {
            fragment = restored
            return
        }
        val bundle: Bundle?
        val fragmentManager: FragmentManager
        when (intent.getStringExtra("key")) {
            "login_with_email" -> {
                // An absent email extra becomes an empty string.
                val email = intent.getStringExtra("email") ?: ""
                fragment = EmailLoginFragment()
                bundle = Bundle()
                bundle.putString("email", email)
                bundle.putString("key", "login_with_email")
                fragment.arguments = bundle
                fragmentManager = supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                transaction.add(android.R.id.content, fragment, null)
                transaction.commit()
            }
            else -> {
                // Any other key, or none, starts the fragment with an empty email and
                // "login_no_email".
                fragment = EmailLoginFragment()
                bundle = Bundle()
                bundle.putString("email", "")
                bundle.putString("key", "login_no_email")
                fragment.arguments = bundle
                fragmentManager = supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                transaction.add(android.R.id.content, fragment, null)
                transaction.commit()
            }
        }
    }
}
