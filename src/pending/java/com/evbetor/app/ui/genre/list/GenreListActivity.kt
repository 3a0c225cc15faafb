/*
 * Hosts GenreListFragment in the content root and forwards the id, title and class_id extras it
 * was started with under the same keys.
 */
package com.evbetor.app.ui.genre.list

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.evbetor.app.BaseActivity

class GenreListActivity : BaseActivity() {
    private var genreId = 0
    private var title = ""
    private var classId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing extras, or a null intent, fall back to 0 and empty strings, so the fragment
        // always receives all three keys.
        intent?.let {
            genreId = it.getIntExtra("id", 0)
            title = it.getStringExtra("title") ?: ""
            classId = it.getStringExtra("class_id") ?: ""
        }

        val transaction = supportFragmentManager.beginTransaction()
        val fragment: Fragment = GenreListFragment()
        fragment.arguments = Bundle().apply {
            putInt("id", genreId)
            putString("title", title)
            putString("class_id", classId)
        }
        transaction.replace(android.R.id.content, fragment)
            .commit()
    }
}
