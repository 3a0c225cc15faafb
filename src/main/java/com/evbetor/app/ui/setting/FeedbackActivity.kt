/*
 * Builds the feedback screen. It sets the converted toolbar and button texts and links the two
 * action views to the feedback records screen and the feedback creation screen. It also embeds an
 * ExternalWebFragment that loads the feedback list page without its own title bar.
 */
package com.evbetor.app.ui.setting

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.evbetor.app.ui.common.ExternalWebFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.mirotro.academy.R
import util.StringUtils

@SensorsDataIgnoreTrackAppViewScreen
class FeedbackActivity: AppCompatActivity(){
    private lateinit var toolbar: Toolbar
    override fun onCreate(p0: Bundle?) {
        super.onCreate(p0)
        setContentView(R.layout.activity_helper_web)
        toolbar = findViewById(R.id.toolbar)
        findViewById<TextView>(R.id.toolbar_title).text = StringUtils.convert(getString(R.string.feed_back))
        toolbar.setNavigationOnClickListener { finish() }
        findViewById<TextView>(R.id.feedback_action_mine).text = StringUtils.convert(getString(R.string.action_feedback_mine))
        findViewById<View>(R.id.feedback_action_mine).setOnClickListener {
        Navigator.to(this, Displayer(FeedbackRecordsActivity::class.java), false) }
        findViewById<View>(R.id.feedback_action).setOnClickListener {
            Navigator.to(this, Displayer(FeedbackCreateActivity::class.java), false) }
        val f = ExternalWebFragment().apply {
            arguments = Bundle().apply {
                putString("url", "https://web.example/v1/feedback/show_list")
                putString("source_book_id","")
                putBoolean("show_title_bar", false)
                putBoolean("from_feed_back", true)
                putBoolean("permit_theme_light",true)
            }
        }
        // Adds the fragment only on a fresh start. After recreation, the fragment manager restores
        // the earlier fragment into the container, and a new replace would discard that state.
        if (p0 == null) supportFragmentManager.beginTransaction().apply {
            replace(R.id.container, f, null)
            commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == android.R.id.home) finish()
        // Super still receives the event after finish() for home, and the analytics call records
        // every selected item whatever the result.
        val result = super.onOptionsItemSelected(item)
        SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        return result
    }
}
