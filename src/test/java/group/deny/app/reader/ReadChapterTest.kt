package group.deny.app.reader

import android.content.Intent
import android.net.Uri
import com.evbetor.app.AppTest
import com.evbetor.app.service.BookDownloadService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 10: read a chapter, through the app's NAVIGATION link /reader/{book}/{chapter}. */
@RunWith(com.evbetor.app.AppRunner::class)
@Config(application = AppTest.App::class)
class ReadChapterTest {

    private fun link(path: String): Intent {
        val app = RuntimeEnvironment.getApplication()
        // Robolectric hands a bound service's binder over only when told: the reader binds the download service.
        val service = Intent(app, BookDownloadService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(service, service.component,
            Robolectric.setupService(BookDownloadService::class.java).onBind(service))
        val intent = Intent("elritix.intent.action.NAVIGATION", Uri.parse("reader://app$path")).setPackage(app.packageName)
        assertEquals(ReaderActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        return intent.setClass(app, ReaderActivity::class.java)
    }

    @Test
    fun freeChapterOpens() {
        val reader = Robolectric.buildActivity(ReaderActivity::class.java, link("/reader/101/10101")).setup().get()
        AppTest.settle()
        assertEquals("The Storm", reader.mPageView.currentChapter!!.title)
    }
}
