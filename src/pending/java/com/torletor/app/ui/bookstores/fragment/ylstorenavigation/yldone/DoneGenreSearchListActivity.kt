/*
 * Shows DoneGenreSearchListFragment with type "done" and a section number read from the launching
 * intent's data URI.
 */
package com.torletor.app.ui.bookstores.fragment.ylstorenavigation.yldone

import android.os.Bundle
import com.evbetor.app.BaseActivity
import com.torletor.app.R

class DoneGenreSearchListActivity : BaseActivity(){

    var section: Int = 0
    var type: String = "done"

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ylstore_navigation_done_genre_list)

        // With a URI, a "section" query parameter sets section, and a missing parameter gives 1.
        // Without a URI, section stays 0. A non-numeric value makes toInt throw.
        intent.data?.let{ uri ->
            uri.getQueryParameter("section")?.let {
                section = it.toInt()
            } ?: run {
                section = 1
            }
        }
        // The fragment is added on every onCreate, whether or not savedInstanceState is present.
        supportFragmentManager.beginTransaction()
            .replace(
                android.R.id.content,
                DoneGenreSearchListFragment.newInstance(type, section),
                null
            )
            .commit()

    }
}
