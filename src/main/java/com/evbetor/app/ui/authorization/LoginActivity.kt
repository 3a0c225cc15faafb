/*
 * Hosts the sign-in screen by installing the toolbar as the action bar with an up arrow and, on a
 * fresh start only, adding a SocialSignInFragment to the container. Menu selections get default
 * handling first, and then the analytics helper records them.
 */
package com.evbetor.app.ui.authorization

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.evbetor.app.BaseActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.mirotro.academy.R
import java.util.Objects

@SensorsDataIgnoreTrackAppViewScreen
class LoginActivity : BaseActivity() {
  @JvmField var mToolbar: Toolbar? = null

  companion object {
    const val NO_REQUEST = 0
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.login_act)
    setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
    supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    Objects.toString(resources.configuration.locale)
    // A restored state means the fragment manager re-adds the fragment by itself, so adding it
    // again would stack a duplicate.
    if (savedInstanceState == null) {
      supportFragmentManager.beginTransaction()
          .add(R.id.container, SocialSignInFragment(), SocialSignInFragment::class.java.name)
          .commit()
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      // The home item is the up arrow enabled in onCreate. It acts as back and still goes on to
      // the superclass.
      onBackPressed()
    }
    val onOptionsItemSelected = super.onOptionsItemSelected(item)
    SensorsDataAutoTrackHelper.trackMenuItem(this, item)
    return onOptionsItemSelected
  }
}
