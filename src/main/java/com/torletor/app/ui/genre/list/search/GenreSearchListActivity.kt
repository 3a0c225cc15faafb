/*
 * Reads the genre type from the last path segment of the launching URI and an optional "section"
 * query parameter, then hosts a GenreSearchListFragment that receives them as its "type" and
 * "section" arguments.
 */
package com.torletor.app.ui.genre.list.search

import android.os.Bundle
import com.evbetor.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.mirotro.academy.R
import strings.BeanStringFormatter

@SensorsDataIgnoreTrackAppViewScreen
class GenreSearchListActivity : BaseActivity() {
    private var genreType : String = ""
    private var section: String? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.genre_list_act)
        val uri = intent.data
        uri?.let {
            // With no URI or no path segment the type stays empty, and the fragment then titles
            // its toolbar with the app name.
            genreType = it.lastPathSegment ?: ""
            section = uri.getQueryParameter("section")
        }

        val fragmentManager = supportFragmentManager
        val transaction = BeanStringFormatter.beginTransaction(fragmentManager, fragmentManager)
        val fragment = GenreSearchListFragment().apply {
            arguments = Bundle().apply {
                putString("type", genreType)
                putString("section", section)
            }
        }
        transaction.replace(android.R.id.content, fragment, null)
        // Commits only on first creation, because after recreation the fragment manager restores
        // the fragment itself.
        if (savedInstanceState == null) transaction.commit()
    }
}
