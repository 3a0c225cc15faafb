package com.evbetor.app

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.mirotro.academy.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** What the app's tests share: the app pointed at the REST server stand-in (stubs/server) on loopback. */
object AppTest {

    /** The app with its "api_url" setting pointing at the stand-in; WorkManager runs work at once. */
    open class App : EvbetorApp() {
        override fun onCreate() {
            getSharedPreferences("settings", MODE_PRIVATE).edit().putString("api_url", standIn().url()).commit()
            WorkManagerTestInitHelper.initializeTestWorkManager(
                this, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
            )
            super.onCreate()
        }
    }

    private var stub: server.StubServer? = null

    /** The stand-in server, started once for the test run. */
    @JvmStatic
    fun standIn(): server.StubServer = stub ?: server.StubServer().start(0).also { stub = it }

    /** Registers by mailed code through the app's data layer, which keeps the account the requests then carry. */
    fun signIn(email: String) {
        val auth = config.AppConfig.provide()
        auth.sendNoLoginCode(email, "register").blockingGet()
        auth.checkEmailCodeLogin(email, "register", standIn().mailedCode(email)).blockingGet()
        auth.registerEmail(email, "secret1", email.substringBefore('@')).blockingGet()
    }

    /**
     * On the email screen [next] opens: the newly mailed code, then two different passwords (the screen says so and
     * stays), then [password] twice; the account then signs in with it.
     */
    fun setPassword(next: Intent, mail: String, registerCode: String, password: String) {
        val screen = Robolectric.buildActivity(com.evbetor.app.ui.account.email.EmailBindActivity::class.java, next).setup().get()
        for (i in 0 until 40) if (standIn().mailedCode(mail) == registerCode) settle()
        val code = standIn().mailedCode(mail)
        assertNotEquals(registerCode, code)
        screen.findViewById<EditText>(R.id.activity_email_code_edit).setText(code)
        screen.findViewById<View>(R.id.activity_email_action).performClick()
        val newPassStep = screen.findViewById<View>(R.id.activity_email_set_pass)
        for (i in 0 until 40) if (!newPassStep.isShown) settle()
        assertTrue(newPassStep.isShown)
        screen.findViewById<EditText>(R.id.activity_email_set_pass_edit).setText(password)
        screen.findViewById<EditText>(R.id.activity_email_set_pass_edit_again).setText(password + "x")
        screen.findViewById<View>(R.id.activity_email_action).performClick()
        settle()
        assertEquals(screen.getString(R.string.email_bind_check_pass_accordance), ShadowToast.getTextOfLatestToast())
        assertTrue(newPassStep.isShown && !screen.isFinishing)
        screen.findViewById<EditText>(R.id.activity_email_set_pass_edit_again).setText(password)
        screen.findViewById<View>(R.id.activity_email_action).performClick()
        for (i in 0 until 40) if (!screen.isFinishing) settle()
        assertTrue(screen.isFinishing)
        androidx.credentials.v_2.m().emailLogin(mail, password).blockingGet()
    }

    /** Runs the main looper [time] ahead, then a while longer for the stand-in's answers. */
    @JvmStatic
    @JvmOverloads
    fun settle(time: Duration = Duration.ZERO) {
        val looper = shadowOf(Looper.getMainLooper())
        looper.idleFor(time)
        repeat(20) {
            Thread.sleep(25)
            looper.idle()
        }
    }

    /** Opens the screen the manifest routes the app's NAVIGATION link to. */
    @JvmStatic
    fun <T : Activity> open(path: String, screen: Class<T>): T {
        val app = RuntimeEnvironment.getApplication()
        val link = Intent("elritix.intent.action.NAVIGATION", Uri.parse("reader://app$path")).setPackage(app.packageName)
        assertEquals(screen.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        return Robolectric.buildActivity(screen, link.setClass(app, screen)).setup().get()
    }

    /** Settles until [what] gives a value (up to 20 s). */
    @JvmStatic
    fun <T : Any> waitFor(what: () -> T?): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            settle()
            what()?.let { return it }
        }
        return what()!!
    }
}
