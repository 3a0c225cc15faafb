/*
 * Hosts the nickname-change screen. onCreate inflates the layout and makes the toolbar's
 * navigation button finish the activity. It also places a NickNameFragment into the container. On
 * each resume it picks Locale.CHINA or Locale.TAIWAN from a shared header value, and applies that
 * locale through LanguageHelper while the helper is still held. It then sets the toolbar title
 * through ToTC.
 */
package com.evbetor.app.ui.accountcenter.nickname

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.commitNow
import androidx.room.LanguageHelper
import com.evbetor.app.BaseActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.mirotro.academy.R
import convert.ToTC
import kotterknife.bindView
import java.util.Locale

@SensorsDataIgnoreTrackAppViewScreen
class NickNameActivity : BaseActivity(){

    private val mToolbar by lazy {
        findViewById<Toolbar>(R.id.toolbar)
    }

    private val toolbarTitle: TextView by bindView(R.id.toolbar_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nick_name)
        mToolbar.setNavigationOnClickListener(NavigationClickListener(this))
        // commitNow runs the replace at once; on a restored start the fragment manager already
        // recreates the fragment, so skipping this avoids a second copy.
        if (savedInstanceState == null) supportFragmentManager.commitNow {
            replace(R.id.container,NickNameFragment())
        }
    }

    /**
     * Set to null in onDestroy; onResume applies the locale only while this is non-null.
     */
    private var localeHelper: LanguageHelper? = LanguageHelper(1)
    private var locale: Locale = Locale.TAIWAN
    override fun onDestroy() {
        localeHelper = null
        super.onDestroy()
    }


    companion object {}


    /**
     * The home item triggers back navigation, but the item is still passed to super and tracked,
     * and super's result is returned unchanged.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        val onOptionsItemSelected = super.onOptionsItemSelected(item)
        SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        return onOptionsItemSelected
    }

    override fun onResume() {
        super.onResume()
        // Only the exact value "zh-cn" selects Locale.CHINA; any other value, such as "zh-tw" or
        // "en", falls back to Locale.TAIWAN.
        locale = when {
            com.google.android.play.core.appupdate.HeaderValues.f == "zh-cn" -> {
                Locale.CHINA
            }
            else -> {
                Locale.TAIWAN
            }
        }
        if (localeHelper != null) {
            LanguageHelper.e(locale,this)
            localeHelper?.d(this)
        }
        toolbarTitle.text =getString(R.string.change_nickname).ToTC()
    }
}
