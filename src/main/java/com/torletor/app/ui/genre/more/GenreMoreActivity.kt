/*
 * Shows a GenreMoreFragment over the whole window and hands it a genre name, genre id and section.
 * Each value starts from an intent extra, with "", "" and "1" as defaults. A query parameter on
 * the intent's data URI overrides the extra when present.
 */
package com.torletor.app.ui.genre.more

import android.os.Bundle
import androidx.fragment.app.commit
import com.evbetor.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class GenreMoreActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var genreName: String = intent.getStringExtra("genre_name") ?: ""
        var genreId: String = intent.getStringExtra("genre_id") ?: ""
        var section: String = intent.getStringExtra("section") ?: "1"
        // Applies only when the intent carries a URI. Each missing parameter leaves the extra or
        // default value in place.
        intent.data?.apply {
            getQueryParameter("genre_id")?.let {
                genreId = it
            }
            getQueryParameter("genre_name")?.apply {
                genreName = this
            }
            getQueryParameter("section")?.apply {
                section = this
            }
        }
        val fragment = GenreMoreFragment()
        fragment.arguments = Bundle().apply {
            putString("genre_name", genreName)
            putString("genre_id", genreId)
            putString("section", section)
        }
        // This runs only on a first create; a recreated activity keeps the restored fragment.
        if (savedInstanceState == null) supportFragmentManager.commit {
            // Uses the window's content container, so the activity needs no layout of its own.
            replace(android.R.id.content, fragment)
        }
    }

    companion object{
        const val DEFAULT_INT = 0
    }
}
