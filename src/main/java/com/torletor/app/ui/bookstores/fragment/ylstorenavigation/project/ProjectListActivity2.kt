/*
 * Reads a numeric topic id from the launching link's path and a section value from a
 * UserDataRepository's cached store. It then places a ProjectListFragment in the content area with
 * both values as arguments. The fragment is added only on first creation, since the fragment
 * manager restores it after recreation.
 */
package com.torletor.app.ui.bookstores.fragment.ylstorenavigation.project

import android.os.Bundle
import com.evbetor.app.BaseActivity
import com.elritix.data.UserDataRepository
import com.mirotro.academy.R
import androidx.credentials.v_2
import java.util.regex.Pattern

class ProjectListActivity2 : BaseActivity() {

    private var topicId = ""
    private var sectionId = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.genre_list_act)

        // The topic id is taken from a link path such as /topic/{id}
        intent.data?.path?.run {
            // find() matches anywhere in the path, so "/a/topic/42/x" yields "42"; with no match
            // topicId stays "".
            val pattern = Pattern.compile("/topic/(\\d+)")
            pattern.matcher(this).run {
                if (this.find()) {
                    topicId = this.group(1) ?: ""
                }
            }
        }

        val sectionIdSetting =
            v_2.r0() as UserDataRepository
        sectionId = sectionIdSetting.store.cache.getSection()

        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .replace(
                android.R.id.content,
                ProjectListFragment().apply {
                    arguments = Bundle().apply {
                        // An empty id, or digits beyond Int range such as "99999999999", become 0
                        // through toIntOrNull.
                        putInt("id", topicId.toIntOrNull() ?: 0)
                        putInt("section_id", sectionId)
                    }
                }
            )
            .commit()
    }
}
