package com.torletor.app.ui.bookstores.fragment.ylstorenavigation.project

import android.os.Bundle
import com.evbetor.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.mirotro.academy.R
import strings.BeanStringFormatter

@SensorsDataIgnoreTrackAppViewScreen
class ProjectListActivity : BaseActivity() {
    var selectedId = DEFAULT_ID
    var selectedSection = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.genre_list_act)
        if (intent != null) {
            // A missing id extra gives 1; DEFAULT_ID stays only when there is no intent.
            selectedId = intent.getIntExtra("id", 1)
            selectedSection = intent.getIntExtra("section", 1)
        }

        val data = intent.data
        // A link's section query parameter overrides the section extra, and a link without it
        // resets the section to 1.
        if (data != null) {
            val section = data.getQueryParameter("section")
            selectedSection = section?.toIntOrNull() ?: 1
        }

        // The fragment gets the topic under id and the section under section_id.
        val fragment = ProjectListFragment().apply {
            arguments = Bundle().apply {
                putInt("id", selectedId)
                putInt("section_id", selectedSection)
            }
        }
        val transaction = BeanStringFormatter.beginTransaction(supportFragmentManager, supportFragmentManager)
        transaction.replace(android.R.id.content, fragment, null)
        if (savedInstanceState == null) transaction.commit()
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
