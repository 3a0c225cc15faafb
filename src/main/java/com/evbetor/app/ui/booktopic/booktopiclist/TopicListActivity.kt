/*
 * Hosts a TopicFragment that fills the whole content area, with a light status bar. The topic id
 * comes from a deep-link path when one matches, otherwise from the "ID" extra, otherwise it is 0.
 */
package com.evbetor.app.ui.booktopic.booktopiclist

import android.os.Bundle
import com.evbetor.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import java.util.regex.Pattern
import windowutil.StatusBarUtils

@SensorsDataIgnoreTrackAppViewScreen
class TopicListActivity : BaseActivity() {
    var topicId: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setLightStatusBar(window, true)
        // A deep-link path such as /topic/42 gives id 42; a digit run too long for Int gives
        // no id.
        intent.data?.let { uri ->
            val path = uri.path ?: ""
            Pattern.compile("/topic/(\\d+)")
                .matcher(path)
                .let { matcher ->
                    if (matcher.find()) topicId = matcher.group(1)?.toIntOrNull()
                }
        }
        // On recreation the fragment manager restores the fragment that already exists, so adding
        // another one would put two on screen.
        if (savedInstanceState != null) return
        val transaction = supportFragmentManager.beginTransaction()
        // A parsed deep-link id takes priority over the "ID" extra.
        val fragment = TopicFragment.newInstance(topicId ?: intent.getIntExtra("ID", 0))
        transaction.add(android.R.id.content, fragment, null)
        transaction.commit()
    }
}
