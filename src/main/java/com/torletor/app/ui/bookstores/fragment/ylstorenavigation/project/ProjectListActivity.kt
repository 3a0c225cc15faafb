package com.torletor.app.ui.bookstores.fragment.ylstorenavigation.project

import android.os.Bundle
import com.evbetor.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.mirotro.academy.R
import strings.BeanStringFormatter

@SensorsDataIgnoreTrackAppViewScreen
class ProjectListActivity : BaseActivity() {
    var selectedId = DEFAULT_ID

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.genre_list_act)
        if (intent != null) {
            // A missing id extra gives 1; DEFAULT_ID stays only when there is no intent.
            selectedId = intent.getIntExtra("id", 1)
            intent.getIntExtra("section", 1)
        }

        val data = intent.data
        // A link's section query parameter overrides the id extra, and a link without it resets
        // the value to 1.
        if (data != null) {
            val section = data.getQueryParameter("section")
            selectedId = section?.toIntOrNull() ?: 1
        }

        // The fragment gets the one selected value under both id and section_id.
        val fragment = ProjectListFragment().apply {
            arguments = Bundle().apply {
                putInt("id", selectedId)
                putInt("section_id", selectedId)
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
