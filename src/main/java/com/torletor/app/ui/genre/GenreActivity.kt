/*
 * Hosts a GenreFragment filling the screen, taking an optional numeric "section" from the
 * launching link and handing it to the fragment as a string argument.
 */
package com.torletor.app.ui.genre

import android.os.Bundle
import com.evbetor.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.mirotro.academy.R
import strings.BeanStringFormatter

@SensorsDataIgnoreTrackAppViewScreen
class GenreActivity : BaseActivity() {

    var section = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ts_genre_act)
        intent.data?.let { 
            // A missing link, or one without a "section" parameter, leaves section at 1. A
            // non-numeric value also leaves it at 1.
            section = it.getQueryParameter("section")?.toIntOrNull() ?: 1
        }

        val transaction = BeanStringFormatter.beginTransaction(
            supportFragmentManager,
            supportFragmentManager
        )

        // The fragment reads this back with getString, so a link with section=3 arrives as "3".
        val sectionData = section.toString()
        val fragment = GenreFragment()
        fragment.arguments = Bundle().apply {
            putString("section", sectionData)
        }
        transaction.replace(android.R.id.content, fragment, null)


        // On recreation the fragment manager restores the fragment itself, so committing again
        // would stack a second copy.
        if (savedInstanceState == null) transaction.commit()
    }
}
