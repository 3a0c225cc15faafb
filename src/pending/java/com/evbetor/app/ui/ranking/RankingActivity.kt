/*
 * Hosts the ranking screen by inflating its layout and then putting a new RankingFragment into the
 * window's content container.
 */
package com.evbetor.app.ui.ranking

import android.os.Bundle
import com.evbetor.app.BaseActivity
import com.mirotro.academy.R

class RankingActivity : BaseActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.ranking_act)
    supportFragmentManager.beginTransaction().replace(android.R.id.content, RankingFragment()).commit()
  }
}
