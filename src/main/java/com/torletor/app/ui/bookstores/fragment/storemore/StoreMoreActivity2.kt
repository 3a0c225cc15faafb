/*
 * Opened by a data URI rather than extras, it takes the store id from the URI path and the section
 * from v_2.r0().store.cache, then shows the same StoreMoreFragment under a light status bar.
 */
package com.torletor.app.ui.bookstores.fragment.storemore

import android.os.Bundle
import androidx.credentials.v_2
import com.evbetor.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import windowutil.StatusBarUtils as BaseGlideModule
import java.util.regex.Pattern

@SensorsDataIgnoreTrackAppViewScreen
class StoreMoreActivity2 : BaseActivity() {

    private var storeId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BaseGlideModule.setLightStatusBar(window, true)

        intent.data?.let {
            // find() matches anywhere in the path, so /x/more/42/y gives "42"; with no URI, no
            // path or no match, storeId stays empty.
            val m = Pattern.compile("/more/(\\d+)").matcher(it.path ?: "")
            if (m.find()) {
                storeId = m.group(1) ?: ""
            }
        }
        val section = v_2.r0().store.cache.getSection()
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            replace(android.R.id.content, StoreMoreFragment.newInstance(section, storeId))
            commit()
        }
    }
}
