/*
 * Turns the launching URI into a section number and a rank id, then hosts one RankingFragment that
 * gets both as arguments. Parsing runs on every creation, but the fragment is added only on a
 * fresh start, because after recreation the fragment manager restores the existing one.
 */
package com.torletor.app.ui.ranking

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.evbetor.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.mirotro.academy.R
import kotlin.text.Regex

@SensorsDataIgnoreTrackAppViewScreen
class RankingActivity : BaseActivity() {

    var rankIdText = ""
    var section = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ts_ranking_act)
        val uri = intent.data
        if (uri != null) {
            if (uri.lastPathSegment == "ranking") {
                // The query parameter wins over the intent extra, and a missing or non-numeric
                // value such as "abc" gives section 1.
                val section = uri.getQueryParameter("section") ?: intent.getStringExtra("section") ?: "1"
                this.section = section.toIntOrNull() ?: 1
            } else {
                // For the path "/ranking/12" this captures "12"; with no match, rankIdText stays
                // empty.
                val pattern = Regex("/ranking/([^/]+)").toPattern()
                val matcher = pattern.matcher(uri.path ?: "")

                if (matcher.find()) {
                    rankIdText = matcher.group(1) ?: "1"
                }
                val section = uri.getQueryParameter("section") ?: intent.getStringExtra("section") ?: "1"
                this.section = section.toIntOrNull() ?: 1
            }
        }
        if (savedInstanceState != null) return
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // Empty or non-numeric text becomes rank id 0.
        val rankId = rankIdText.toIntOrNull() ?: 0
        val fragment: Fragment = RankingFragment()
        fragment.arguments = Bundle().apply {
            putInt("section", section)
            putInt("rank_id", rankId)
        }
        transaction.replace(android.R.id.content, fragment)
        transaction.commit()
    }
}
