package com.evbetor.app.ui.authorization

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.credentials.v_2
import com.evbetor.app.AppRunner
import com.evbetor.app.AppTest
import com.mirotro.academy.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Login (job 15) by the other social sign-ins the sign-in screen offers: Facebook and LINE; analytics learn who signed in. */
@RunWith(AppRunner::class)
@Config(application = AppTest.App::class)
class SocialSignInTest {

    /** Taps [button], answers the SDK's login screen [screen] with the account's [token]; the sign-in screen closes. */
    private fun signInWith(button: Int, screen: String, token: String): LoginActivity {
        val app = RuntimeEnvironment.getApplication()
        val login = Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java)).setup().get()
        AppTest.settle()
        login.findViewById<View>(button).performClick()
        AppTest.settle()
        val sdk = shadowOf(login).nextStartedActivityForResult
        assertEquals(screen, sdk.intent.component!!.className)
        shadowOf(login).receiveResult(sdk.intent, Activity.RESULT_OK, Intent().putExtra("access_token", token))
        AppTest.waitFor { login.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        return login
    }

    @Test
    fun signInWithFacebook() {
        // The start gave analytics the visitor id it keeps; the sign-in logs the user's id into it.
        val analytics = SensorsDataAPI.sharedInstance()
        assertEquals(v_2.o0().store.cache.getString("distinct_id"), analytics.distinctId)
        signInWith(R.id.login_facebook, "com.facebook.FacebookActivity", "facebook-bob")
        assertTrue(v_2.r0().rxUser().blockingFirst().nick.startsWith("Facebook reader"))
        assertEquals("ylxs_${v_2.H()}", analytics.loginId)
    }

    @Test
    fun signInWithLine() {
        signInWith(R.id.login_line, "com.linecorp.linesdk.auth.internal.LineAuthenticationActivity", "line-carol")
        assertTrue(v_2.r0().rxUser().blockingFirst().nick.startsWith("Line reader"))
    }

    @Test
    fun cancelledSignInLeavesUserSignedOut() {
        val app = RuntimeEnvironment.getApplication()
        val login = Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java)).setup().get()
        AppTest.settle()
        val social = login.supportFragmentManager.findFragmentByTag(SocialSignInFragment::class.java.name) as SocialSignInFragment
        login.findViewById<View>(R.id.login_line).performClick()
        AppTest.settle()
        shadowOf(login).receiveResult(shadowOf(login).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        AppTest.settle()
        assertFalse(login.isFinishing)
        assertFalse(social.dialog.isShowing)
        assertEquals(0, v_2.H())

        // Trying again: the sign-in waits for the new answer, not the cancelled one.
        login.findViewById<View>(R.id.login_facebook).performClick()
        AppTest.settle()
        assertTrue(social.dialog.isShowing)
    }
}
