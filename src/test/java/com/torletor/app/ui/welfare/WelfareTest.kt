package com.torletor.app.ui.welfare

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.credentials.v_2
import app.model.BenefitItem
import androidx.recyclerview.widget.RecyclerView
import com.evbetor.app.AppTest
import com.mirotro.academy.R
import com.torletor.app.ui.actioncenter.ActionCenterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.evbetor.app.AppRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Welfare (daily check-in, missions) and the activity centre, against the stand-in. */
@RunWith(AppRunner::class)
@Config(application = AppTest.App::class)
class WelfareTest {

    /** Signs a new account up through the app's own email sign-up calls. */
    private fun signUp(email: String) {
        val auth = v_2.m()
        auth.sendNoLoginCode(email, "register").blockingGet()
        auth.checkEmailCodeNoLogin(email, "register", AppTest.standIn().mailedCode(email)).blockingGet()
        auth.registerEmail(email, "secret1", "Wendy").blockingGet()
        AppTest.settle()
    }

    @Test
    fun checkInFromTheWelfarePage() {
        signUp("wendy@example.com")
        assertTrue(v_2.H() > 0)
        val app = RuntimeEnvironment.getApplication()
        // The account centre's welfare entry (WelfareClick) opens WelfareActivity.
        val page = Robolectric.buildActivity(WelfareActivity::class.java, Intent(app, WelfareActivity::class.java)).setup().get()
        AppTest.settle()
        val list = page.findViewById<RecyclerView>(R.id.benefits_list_view)
        lay(list)
        val checkIn = list.findViewById<View>(R.id.view_sign_state)
        checkIn.performClick()
        AppTest.settle()
        // The server now holds today's check-in, and the page shows it.
        val today = v_2.n().listSign().blockingGet()
        assertEquals("signed", today.welfareList.filterIsInstance<app.model.WelfareSignList>().single { it.date == today.todayDate }.status)
        lay(list)
        assertTrue(!list.findViewById<TextView>(R.id.sign_state).isEnabled)
    }

    @Test
    fun claimAFinishedMission() {
        signUp("milo@example.com")
        val app = RuntimeEnvironment.getApplication()
        val page = Robolectric.buildActivity(WelfareActivity::class.java, Intent(app, WelfareActivity::class.java)).setup().get()
        AppTest.settle()
        val list = page.findViewById<RecyclerView>(R.id.benefits_list_view)
        // Signed up by email: the once mission "Link an email address" is done and waits to be claimed.
        val row = AppTest.waitFor { lay(list); missionRow(list, "Link an email address") }
        val before = balance()
        row.performClick()
        AppTest.settle()
        assertEquals(before + 20, balance())
        // The row now reads as received (its button disabled).
        AppTest.waitFor { lay(list); missionRow(list, "Link an email address")!!.findViewById<View>(R.id.mission_daily_button).takeIf { !it.isEnabled } }
    }

    @Test
    fun readingMissionOpensTheShelf() {
        signUp("rita@example.com")
        val app = RuntimeEnvironment.getApplication()
        val page = Robolectric.buildActivity(WelfareActivity::class.java, Intent(app, WelfareActivity::class.java)).setup().get()
        AppTest.settle()
        val list = page.findViewById<RecyclerView>(R.id.benefits_list_view)
        AppTest.waitFor { lay(list); missionRow(list, "Read for 10 minutes") }.performClick()
        // The unfinished reading mission sends the user home to the bookshelf tab to read.
        val next = org.robolectric.Shadows.shadowOf(page).nextStartedActivity
        assertEquals("bookshelf", next.getStringExtra("tab"))
        assertEquals(com.evbetor.app.ui.MainActivity::class.java.name, app.packageManager.resolveActivity(next, 0)!!.activityInfo.name)
    }

    /** The page offers no video mission: the app has no path to play an ad for one (its tap would open nothing). */
    @Test
    fun noVideoMissionOffered() {
        signUp("vida@example.com")
        val app = RuntimeEnvironment.getApplication()
        val page = Robolectric.buildActivity(WelfareActivity::class.java, Intent(app, WelfareActivity::class.java)).setup().get()
        val welfare = page.supportFragmentManager.fragments.filterIsInstance<WelfareFragment>().single()
        val missions = AppTest.waitFor { welfare.missionViewModel.checkInSubject.value?.data }.benefits
        assertTrue((missions.welfareList + missions.onceList + missions.reuseList).all { (it as BenefitItem).adType == 0 })
    }

    private fun balance() = v_2.p().store.network.api.api.getBalance().subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet().premium

    /** The mission row (its whole layout is the button) whose name reads [name], if listed. */
    private fun missionRow(root: View, name: String): View? {
        if (root is TextView && root.id == R.id.mission_daily_name && root.text.toString() == name) return root.parent as View
        if (root is android.view.ViewGroup) for (i in 0 until root.childCount) missionRow(root.getChildAt(i), name)?.let { return it }
        return null
    }

    private fun lay(list: View) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
    }

    @Test
    fun actionCentreListsEvents() {
        val app = RuntimeEnvironment.getApplication()
        val link = Intent("elritix.intent.action.NAVIGATION", android.net.Uri.parse("reader://app/actcenter")).setPackage(app.packageName)
        assertEquals(ActionCenterActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val page = Robolectric.buildActivity(ActionCenterActivity::class.java, Intent(link).setClass(app, ActionCenterActivity::class.java)).setup().get()
        AppTest.settle()
        val list = page.findViewById<RecyclerView>(R.id.act_center_list_view)
        assertTrue(list.adapter!!.itemCount > 0)
    }
}
