package com.torletor.app.ui.bookstores.fragment.ylstorenavigation.yltopic

import android.os.Bundle
import androidx.fragment.app.commit
import com.evbetor.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.mirotro.academy.R

@SensorsDataIgnoreTrackAppViewScreen
class ProjectActivity : BaseActivity() {

    private var section = 0
    private val pageType = "topic"

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.genre_list_act)
        // The section comes only from the launch URI. Without intent data it stays 0, and a
        // missing or non-numeric "section" parameter gives 1.
        intent.data?.let {
            val sectionString = it.getQueryParameter("section")
            section = sectionString?.toIntOrNull() ?: 1
        }

        val manager = supportFragmentManager
        // The fragment is added to the activity's content root with the "topic" page type and the
        // parsed section.
        if (savedInstanceState == null) manager.commit {

            add(android.R.id.content,
                    ProjectFragment.newInstance(pageType, section)
            )
        }
    }
}
