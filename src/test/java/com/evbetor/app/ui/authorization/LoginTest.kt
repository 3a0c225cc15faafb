package com.evbetor.app.ui.authorization

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.credentials.v_2
import com.evbetor.app.AppTest
import com.evbetor.app.ui.authorization.email.EmailLoginActivity
import com.mirotro.academy.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.evbetor.app.AppRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Login (job 15): the login screen, email register with a mailed code, then the app is signed in. */
@RunWith(AppRunner::class)
@Config(application = AppTest.App::class)
class LoginTest {

    /** What play-services-basement's manifest merges into the app's (the build has no manifest merge yet). */
    private fun playServicesMetaData() {
        val app = RuntimeEnvironment.getApplication()
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!
        (info.metaData ?: android.os.Bundle().also { info.metaData = it }).putInt("com.google.android.gms.version", 12451000)
        app.applicationInfo.metaData = info.metaData
    }

    @Test
    fun registerByEmailFromLoginScreen() {
        val app = RuntimeEnvironment.getApplication()
        playServicesMetaData()
        val login = Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java)).setup().get()
        AppTest.settle()
        login.findViewById<View>(R.id.login_email).performClick()
        AppTest.settle()
        val next = shadowOf(login).nextStartedActivity
        assertEquals(EmailLoginActivity::class.java.name, next.component!!.className)
        val email = Robolectric.buildActivity(EmailLoginActivity::class.java, next).setup().get()
        AppTest.settle()

        val mail = "newreader@example.com"
        email.findViewById<EditText>(R.id.frag_email_edit).setText(mail)
        email.findViewById<View>(R.id.frag_email_action).performClick()
        AppTest.settle()
        email.findViewById<EditText>(R.id.frag_email_code_edit).setText(AppTest.standIn().mailedCode(mail))
        email.findViewById<View>(R.id.frag_email_action).performClick()
        AppTest.settle()
        email.findViewById<EditText>(R.id.frag_email_set_nick_edit).setText("Newbie")
        email.findViewById<EditText>(R.id.frag_email_set_pass_edit).setText("secret1")
        email.findViewById<View>(R.id.frag_email_action).performClick()
        AppTest.settle()

        assertNotEquals(0, v_2.H())
        assertEquals("Newbie", v_2.r0().rxUser().blockingFirst().nick)
        assertTrue(email.isFinishing)
    }
}
