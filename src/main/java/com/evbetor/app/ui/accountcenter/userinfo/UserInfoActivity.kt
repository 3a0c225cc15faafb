/*
 * Hosts the user-info screen: it shows a toolbar whose navigation icon finishes the activity, adds
 * UserInfoFragment to the container on a fresh start, and applies a Chinese locale on each resume.
 * Menu selections get normal handling first and are then reported to the analytics helper, while
 * automatic screen-view tracking is turned off for this class by its annotation.
 */
package com.evbetor.app.ui.accountcenter.userinfo

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.commit
import androidx.room.LanguageHelper
import com.google.android.play.core.appupdate.HeaderValues
import com.evbetor.app.BaseActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.mirotro.academy.R
import java.util.Locale
import util.StringUtils

@SensorsDataIgnoreTrackAppViewScreen
class UserInfoActivity : BaseActivity() {
    private val localeHelper = LanguageHelper(1)

    private val toolbar by lazy {
        findViewById<Toolbar>(R.id.toolbar)
    }
    private val toolbarTitle by lazy {
        findViewById<TextView>(R.id.toolbar_title)
    }

    /**
     * Runs on every resume rather than once in onCreate, so HeaderValues.f is read again and the
     * locale choice is redone each time the screen returns to the foreground.
     */
    public override fun onResume() {
        super.onResume()
        // Simplified Chinese for "zh-cn", Traditional Chinese otherwise
        val locale = if (HeaderValues.f == "zh-cn") Locale.CHINA else Locale.TAIWAN
        LanguageHelper.e(locale, this)
        localeHelper.d(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_info)

        // Kind 2 makes UserInfoClickListener call finish() on this activity.
        toolbar.setNavigationOnClickListener(UserInfoClickListener(this, 2))
        toolbarTitle.text = StringUtils.convert(getString(R.string.user_info_page_title))


        // Only on a fresh start: after recreation the fragment manager restores the existing
        // fragment, and adding another would stack a duplicate.
        if (savedInstanceState == null) supportFragmentManager.commit {
            add(R.id.container, UserInfoFragment())
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home item triggers back navigation and then still falls through to the superclass
        // handling.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        // The analytics call runs after super returns, whatever it returned.
        return super.onOptionsItemSelected(item).also {
            SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        }
    }

}
