/*
 * Hosts the genre search list, taking the list type from the launching URI and placing a fragment
 * for it in the content frame.
 */
package com.evbetor.app.ui.genre.list.search

import android.os.Bundle
import com.evbetor.app.BaseActivity
import com.mirotro.academy.R

class GenreSearchListActivity : BaseActivity() {
    private var type: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.genre_list_act)
        // Without intent data, or with no path segment, the type stays empty.
        intent.data?.run {
            type = getLastPathSegment() ?: ""
            getQueryParameter("section")
        }

        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, GenreSearchListFragment.newInstance(type))
            .commit()
    }

}
