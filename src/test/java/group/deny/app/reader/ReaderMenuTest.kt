package group.deny.app.reader

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.CheckedTextView
import androidx.core.view.GravityCompat
import com.evbetor.app.AppTest
import com.evbetor.app.common.config.FlipAnimation
import com.evbetor.app.data.PreferenceManager
import com.evbetor.app.service.BookDownloadService
import com.evbetor.app.ui.setting.SettingActivity
import com.mirotro.academy.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Job 10, the reader's menus: flip mode, brightness, themes, page bar (also after a new page size), catalogue drawer, auto-subscribe switch; battery and mission broadcasts. */
@RunWith(com.evbetor.app.AppRunner::class)
@Config(application = AppTest.App::class)
class ReaderMenuTest {

    private val app = RuntimeEnvironment.getApplication()

    /** Opens the reader by the NAVIGATION link and waits for its chapter to reach the page view. */
    private fun open(path: String): ReaderActivity {
        // Robolectric hands a bound service's binder over only when told: the reader binds the download service.
        val service = Intent(app, BookDownloadService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(service, service.component,
            Robolectric.setupService(BookDownloadService::class.java).onBind(service))
        val reader = AppTest.open(path, ReaderActivity::class.java)
        until("chapter laid out") { reader.mPageView.currentChapter?.layoutReady == true }
        return reader
    }

    private fun until(what: String, test: () -> Boolean) {
        repeat(100) { if (test()) return; AppTest.settle(Duration.ofMillis(100)) }
        assertTrue(what, test())
    }

    /** A tap on the page view at the given fraction of its width; the flip's frames run as the view would draw them. */
    private fun tap(reader: ReaderActivity, fx: Float) {
        val view = reader.mPageView
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.width * fx, view.height * 0.5f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, view.width * fx, view.height * 0.5f, 0))
        frames(view)
    }

    /** A slide (page flip, drawer) runs in its view's frames (computeScroll at each draw), which Robolectric does not draw: run them here. */
    private fun frames(view: View) = repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); view.computeScroll() }

    @Test
    fun flipModeChosenInTheMenuOrInSettingsIsKeptAndUsed() {
        val reader = open("/reader/101/10101")
        // The settings menu's vertical mode: kept, and the page view turns pages with it.
        reader.findViewById<View>(R.id.reader_controller_font).performClick()
        reader.findViewById<View>(R.id.format_menu_animation_slide_vertical).performClick()
        assertEquals(FlipAnimation.TRANSLATION_VERTICAL, PreferenceManager.getReaderFlipMode())
        assertTrue(reader.mPageView.animatorRender is effects.ScrollPageDelegate)
        // The chapter (the book's cover page, then its text page) opens on the cover, or on the text when the page view
        // got its size only after the chapter (as in a run's first test): a tap turns to the other page.
        val page = reader.mPageView.currentChapter!!.pageIndex
        tap(reader, if (page == 0) 0.9f else 0.1f)
        assertEquals(1 - page, reader.mPageView.currentChapter!!.pageIndex)

        // The settings' flip-mode dialog opens on the kept mode; the horizontal one chosen there is the reader's next.
        val settings = AppTest.open("/settings", SettingActivity::class.java)
        settings.findViewById<View>(R.id.setting_flip_animation).performClick()
        val dialog = ShadowDialog.getLatestDialog() as com.evbetor.app.view.manager.FlipAnimationDialog
        assertTrue(dialog.findViewById<CheckedTextView>(R.id.flip_animation_translation_vertical).isChecked)
        dialog.findViewById<View>(R.id.flip_animation_translation).performClick()
        assertFalse(dialog.isShowing)
        assertEquals(settings.getString(FlipAnimation.TRANSLATION.desc), settings.mFlipValue.text.toString())
        val again = open("/reader/101/10101")
        assertTrue(again.mPageView.animatorRender is effects.TranslationPageDelegate)
        assertTrue(again.findViewById<CheckedTextView>(R.id.format_menu_animation_slide_horizontal).isChecked)
    }

    @Test
    fun brightnessBarOfTheMenuSetsTheScreensBrightness() {
        val reader = open("/reader/101/10101")
        reader.findViewById<View>(R.id.reader_controller_font).performClick()
        // A touch halfway along the menu's brightness bar, as the finger gives it.
        val bar = reader.findViewById<android.widget.SeekBar>(R.id.reader_controller_brightness_value)
        bar.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY))
        bar.layout(0, 0, 300, 40)
        val t = SystemClock.uptimeMillis()
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150f, 20f, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 150f, 20f, 0))
        assertTrue(bar.progress > 0)
        assertEquals(bar.progress / 255f, reader.window.attributes.screenBrightness)
    }

    @Test
    fun themesChosenInTheMenuKeepTheTextReadableOnThePage() {
        val reader = open("/reader/101/10101")
        reader.findViewById<View>(R.id.reader_controller_font).performClick()
        // "Dark gray" and "Parchment": the page's colour and the text's differ enough to read (WCAG 4.5:1).
        for (id in listOf(R.id.format_menu_theme_1, R.id.format_menu_theme_4)) {
            reader.findViewById<View>(id).performClick()
            val layout = reader.mPageView.layout
            val page = (layout.config.theme.createDrawable(reader, false) as android.graphics.drawable.ColorDrawable).color
            assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(layout.paints.textPaint.color, page) >= 4.5)
        }
    }

    @Test
    fun catalogueOpensFromTheMenuAndATapOpensTheChapter() {
        val reader = open("/reader/101/10101")
        reader.findViewById<View>(R.id.reader_controller_index).performClick()
        // The catalogue drawer opens once the menu has slid away (300 ms); it slides in at each frame.
        AppTest.settle(Duration.ofMillis(400))
        frames(reader.mReaderView)
        assertTrue(reader.mReaderView.isDrawerOpen(GravityCompat.START))
        until("catalogue listed") { reader.mAdapter.chapters.size == 6 }
        val list = reader.mIndexView
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 320, 2000)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first {
            reader.mAdapter.chapters[list.getPositionForView(it)].id == 10102 }
        list.performItemClick(row, list.getPositionForView(row), list.getItemIdAtPosition(list.getPositionForView(row)))
        until("chapter opened") { reader.mPageView.currentChapter!!.chapterId == 10102 }
        assertEquals("A Man on the Rocks", reader.mPageView.currentChapter!!.title)
        frames(reader.mReaderView)
        assertFalse(reader.mReaderView.isDrawerOpen(GravityCompat.START))
    }

    @Test
    fun autoSubscribeSwitchShowsTheBooksChoiceAndKeepsItsChange() {
        // A reader with the welcome gift's coins turns auto-subscribe on in a paid chapter's subscribe sheet.
        androidx.credentials.v_2.m().loginWithFacebook("tmenu-auto").blockingGet()
        AppTest.settle()
        val card = androidx.credentials.v_2.n().requestBenefitsCardList(1, 0, 10).blockingGet().single()
        androidx.credentials.v_2.n().useCoupon(card.prizeId).blockingGet()
        until("coupon credited") { androidx.credentials.v_2.r0().rxUser().blockingFirst().premium == 20 }
        val reader = open("/reader/101/10104")
        until("sheet shown") { (ShadowDialog.getLatestDialog() as? app.reader.subscribe.SubscribeDialog)?.run { hasBalance && price == 10 } == true }
        val sheet = ShadowDialog.getLatestDialog() as app.reader.subscribe.SubscribeDialog
        if (!sheet.autoCancelCheckBox.isChecked) sheet.autoCancelCheckBox.performClick()
        sheet.findViewById<View>(R.id.subscribe_submit).performClick()
        until("chapter bought") { reader.mPageView.currentChapter?.text?.contains("logbook") == true }

        // The books with auto-subscribe on, as the settings list reads them.
        fun autoBooks() = androidx.credentials.v_2.p().getAutoSubscribe().blockingFirst().map { it.id }
        until("choice kept") { autoBooks() == listOf(101) }
        // The settings menu's switch shows it on; turned off there, the choice is kept for the book.
        val switch = reader.findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.format_menu_auto_subscribe)
        reader.findViewById<View>(R.id.reader_controller_font).performClick()
        assertTrue(switch.isEnabled && switch.isChecked)
        switch.performClick()
        until("choice kept") { autoBooks().isEmpty() }
        // Off, the switch can only be turned on again from a subscribe sheet.
        assertFalse(switch.isEnabled)
    }

    @Test
    fun batteryAndMissionBroadcastsReachTheReader() {
        val reader = open("/reader/101/10101")
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(android.os.BatteryManager.EXTRA_LEVEL, 37))
        AppTest.settle()
        assertEquals(37f, reader.mPageView.battery)
        // A reading report that completes a mission (the READ_REPORT the reader sends itself) shows its reminder.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("elritix.intent.action.READ_REPORT")
            .putExtra("next_time", 300).putExtra("new_remind", true).putExtra("message", "Mission done")
            .putIntegerArrayListExtra("ids", arrayListOf(7)))
        AppTest.settle()
        // (Under Robolectric its slide in, 4 s pause and slide out are over by now: the toast is hidden again.)
        assertEquals("Mission done", reader.mMissionText.text.toString())
        assertEquals(listOf(7), reader.mViewModel.missionIds.toList())
    }

    @Test
    fun pageBarShowsThePageAndADragTurnsToIt() {
        val reader = open("/reader/101/10101")
        val chapter = reader.mPageView.currentChapter!!
        // A turn back to the chapter's first page (the book's cover) reports the page to the menu's bar.
        tap(reader, 0.1f)
        tap(reader, 0.5f)
        assertTrue(reader.mControllerView.isShown)
        val bar = reader.findViewById<android.widget.SeekBar>(R.id.reader_controller_progress)
        val last = chapter.pageItems.size - 1
        assertTrue(last > 0)
        assertEquals(last, bar.max)
        assertEquals(0, bar.progress)
        // A drag of the bar to its end shows the last page's number, and the release turns there.
        bar.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY))
        bar.layout(0, 0, 300, 40)
        val t = SystemClock.uptimeMillis()
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0f, 20f, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 300f, 20f, 0))
        assertEquals("${last + 1}/${last + 1}", reader.findViewById<android.widget.TextView>(R.id.reader_controller_indicator).text.toString())
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 300f, 20f, 0))
        assertEquals(last, chapter.pageIndex)
        assertEquals(last, bar.progress)
    }

    @Test
    fun aNewPageSizeLaysTheChapterOutAgainAndThePageBarFollows() {
        val reader = open("/reader/101/10101")
        val chapter = reader.mPageView.currentChapter!!
        val bar = reader.findViewById<android.widget.SeekBar>(R.id.reader_controller_progress)
        val pages = chapter.pageItems.size
        assertEquals(pages - 1, bar.max)
        // The window made narrow (split screen): the page view's new size lays the chapter out on more pages, and the
        // bar shows the new count at once. (Type size does the same on a device; Robolectric's text has no size.)
        val view = reader.mPageView
        view.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 40, 200)
        assertTrue(chapter.pageItems.size > pages)
        assertEquals(chapter.pageItems.size - 1, bar.max)
        assertEquals(chapter.pageIndex, bar.progress)
    }
}
