/*
 * Shows a login-expired alert as soon as the activity is created. Confirm opens LoginActivity for
 * a result, and cancel goes back. A RESULT_OK result just finishes this activity. Any other result
 * goes through onBackPressed, which finishes and then launches the app's home navigation URI in a
 * fresh task.
 */
package com.evbetor.app.ui.authorization

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.mirotro.academy.R

@SensorsDataIgnoreTrackAppViewScreen
class LoginExpiredAlertActivity : AppCompatActivity() {

  companion object {
    /**
     * Confirm is tagged 0. Cancel is tagged 1, which falls into the listener's else branch.
     */
    const val DEFAULT_ACTION = 0
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if(resultCode == Activity.RESULT_OK) {
      finish()
    } else {
      onBackPressed()
    }
  }

  override fun onBackPressed() {
    super.onBackPressed()
    val uri = Uri.Builder()
        .authority(getString(R.string.navigation_uri_host))
        .path("home")
        .scheme(getString(R.string.navigation_uri_scheme)).build()

    val intent = Intent("elritix.intent.action.NAVIGATION", uri)
    intent.addCategory(Intent.CATEGORY_DEFAULT)
    // Clearing the task with a new task makes home the only activity left, so back cannot return
    // to the expired session.
    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
    // Limiting the intent to this package keeps other apps from resolving the navigation action.
    intent.setPackage(packageName)
    startActivity(intent)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    AlertDialog.Builder(this).apply {
      setTitle(R.string.dialog_title_login_expired)
      setMessage(R.string.dialog_text_login_expired)
      setPositiveButton(R.string.confirm, LoginExpiredAlertListener(this@LoginExpiredAlertActivity, DEFAULT_ACTION))
      setNegativeButton(R.string.cancel, LoginExpiredAlertListener(this@LoginExpiredAlertActivity, DEFAULT_ACTION + 1))
    }.create().apply {
      // Taps outside the alert do not close it, so the user has to pick one of the buttons.
      setCanceledOnTouchOutside(false)
      show()
    }
  }
}
