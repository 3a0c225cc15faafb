/*
 * Hosts the topic list screen. It reads an optional section number from the launching intent's
 * query string, passes it to a new list fragment as its "section" argument, and places that
 * fragment in the window's content frame.
 */
package com.evbetor.app.ui.booktopic

import android.os.Bundle
import com.evbetor.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import systembar.SystemBarUtils

@SensorsDataIgnoreTrackAppViewScreen
class BookTopicActivity : BaseActivity() {
  private var section = 0

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val window = window
    SystemBarUtils.setupSystemBars(window, true)
    intent.data?.let {
      val sectionStr = it.getQueryParameter("section")
      // A missing or non-numeric "section" parameter falls back to 1.
      // Without intent data, section stays 0.
      section = sectionStr?.toIntOrNull() ?: 1
    }

    val fm = supportFragmentManager
    val ft = fm.beginTransaction()
    val bookTopicF = BookTopicFragment()
    val arguments = Bundle()
    arguments.putInt("section", section)
    bookTopicF.arguments = arguments
    // The fragment fills the activity's whole content area, so there is no separate layout file
    // for this screen.
    ft.add(android.R.id.content, bookTopicF, null)
    // The commit happens only on a fresh start, because after recreation the fragment manager
    // restores the earlier fragment with its saved arguments.
    if (savedInstanceState == null) ft.commit()
  }
}
