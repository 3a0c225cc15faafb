/*
 * Hosts the comment screen: reads the book id from the launching intent, falling back to 0, and
 * places a CommentFragment for that book in the content root.
 */
package com.evbetor.app.ui.comment

import android.os.Bundle
import com.evbetor.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.mirotro.academy.R

@SensorsDataIgnoreTrackAppViewScreen
class CommentActivity : BaseActivity() {
    companion object {
        const val DEFAULT_BOOK_ID = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_comment)
        val bookId = intent.getIntExtra("book_id", DEFAULT_BOOK_ID)
        // Runs only on first creation, so after recreation the restored fragment is kept instead
        // of a second one being stacked on it.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, CommentFragment.newInstance(bookId))
            .commit()
    }
}
