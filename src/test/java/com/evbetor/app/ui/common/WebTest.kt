package com.evbetor.app.ui.common

import android.content.Intent
import android.webkit.WebView
import com.evbetor.app.AppRunner
import com.evbetor.app.AppTest
import com.mirotro.academy.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** In-app web pages: ExternalWebActivity opens a stand-in H5 page. */
@RunWith(AppRunner::class)
@Config(application = AppTest.App::class)
class WebTest {

    @Test
    fun externalWebOpensThePage() {
        val app = RuntimeEnvironment.getApplication()
        val url = AppTest.standIn().url() + "h5/activity/spring"
        val page = Robolectric.buildActivity(ExternalWebActivity::class.java,
            Intent(app, ExternalWebActivity::class.java).putExtra("url", url)).setup().get()
        AppTest.settle()
        assertEquals(url, shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }
}
