/*
 * Exercises the sign-in screens by driving real activities under Robolectric. Each test builds
 * LoginActivity or EmailLoginActivity, clicks views by id, and calls AppTest.settle() after each
 * step so queued work and UI posts run before the next check. Hops between screens are followed
 * through the shadow's next started activity, and answers from outside sign-in screens are fed
 * back with receiveResult. Sign-in state is read through v_2.H(), which the tests expect to be 0
 * when signed out, and through v_2.r0().rxUser() for the stored user. Tests that show the social
 * buttons first call playServicesMetaData so the services version entry is in the app's metadata.
 */
package com.evbetor.app.ui.authorization

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.evbetor.app.ui.MainActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import android.view.View
import android.widget.EditText
import androidx.credentials.v_2
import com.evbetor.app.AppTest
import com.evbetor.app.ui.authorization.email.EmailLoginActivity
import com.mirotro.academy.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.evbetor.app.AppRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Login (job 15): email register with a mailed code, Google sign-in, and signing in again once the server ends the session. */
@RunWith(AppRunner::class)
@Config(application = AppTest.App::class)
class LoginTest {

    /** What play-services-basement's manifest merges into the app's (the build has no manifest merge yet). */
    private fun playServicesMetaData() {
        val app = RuntimeEnvironment.getApplication()
        // Edits the package manager's own record of the app. It then shares that metadata bundle
        // with the application's ApplicationInfo, so lookups through either one find the version
        // entry.
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!
        (info.metaData ?: android.os.Bundle().also { info.metaData = it }).putInt("com.google.android.gms.version", 12451000)
        app.applicationInfo.metaData = info.metaData
    }

    @Test
    fun registerByEmailFromLoginScreen() {
        val app = RuntimeEnvironment.getApplication()
        playServicesMetaData()
        // setup() takes the activity through create, start and resume, so its views exist before
        // the clicks.
        val login = Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java)).setup().get()
        AppTest.settle()
        login.findViewById<View>(R.id.login_email).performClick()
        AppTest.settle()
        // Robolectric does not launch started activities. The intent is taken from the shadow and
        // used to build EmailLoginActivity by hand.
        val next = shadowOf(login).nextStartedActivity
        assertEquals(EmailLoginActivity::class.java.name, next.component!!.className)
        val email = Robolectric.buildActivity(EmailLoginActivity::class.java, next).setup().get()
        AppTest.settle()

        val mail = "newreader@example.com"
        email.findViewById<EditText>(R.id.frag_email_edit).setText(mail)
        // The same action button moves through every step: first it sends the address, then the
        // code, then the nickname and password. Settling between clicks lets each step's server
        // call finish and its fields show.
        email.findViewById<View>(R.id.frag_email_action).performClick()
        AppTest.settle()
        // The code is read from what the server recorded as mailed to this address.
        email.findViewById<EditText>(R.id.frag_email_code_edit).setText(AppTest.standIn().mailedCode(mail))
        email.findViewById<View>(R.id.frag_email_action).performClick()
        AppTest.settle()
        email.findViewById<EditText>(R.id.frag_email_set_nick_edit).setText("Newbie")
        email.findViewById<EditText>(R.id.frag_email_set_pass_edit).setText("secret1")
        email.findViewById<View>(R.id.frag_email_action).performClick()
        AppTest.settle()

        // A signed-in account gives a nonzero v_2.H(). The stored user carries the nickname typed
        // at the last step, and the email screen finishes itself.
        assertNotEquals(0, v_2.H())
        assertEquals("Newbie", v_2.r0().rxUser().blockingFirst().nick)
        assertTrue(email.isFinishing)
    }

    @Test
    fun registerByEmailWithUnderscoreAndPlus() {
        val app = RuntimeEnvironment.getApplication()
        val email = Robolectric.buildActivity(EmailLoginActivity::class.java, Intent(app, EmailLoginActivity::class.java)).setup().get()
        AppTest.settle()
        // An address with '_' and '+' is taken: the screen asks for the mailed code, not "enter a valid email".
        val mail = "new_reader+1@mail.example"
        email.findViewById<EditText>(R.id.frag_email_edit).setText(mail)
        email.findViewById<View>(R.id.frag_email_action).performClick()
        // Checked right after the click, before settling, while a rejection toast from address
        // checking would already be the latest one.
        assertNotEquals(email.getString(R.string.email_email_check_failed), ShadowToast.getTextOfLatestToast())
        val code = email.findViewById<View>(R.id.frag_email_code_group)
        // Settles up to 40 rounds, stopping once the code group shows and a code was mailed. The
        // asserts below fail if either never happens.
        for (i in 0 until 40) if (!code.isShown || AppTest.standIn().mailedCode(mail) == null) AppTest.settle()
        assertTrue(code.isShown)
        assertNotNull(AppTest.standIn().mailedCode(mail))
    }

    @Test
    fun rotatedLoginScreenShowsOneSignIn() {
        val app = RuntimeEnvironment.getApplication()
        playServicesMetaData()
        val screen = Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java)).setup()
        AppTest.settle()
        // After turning the phone the sign-in buttons show once, not as two copies on top of each other.
        screen.recreate()
        AppTest.settle()
        // recreate() rebuilds the activity from its saved state, including fragments. Exactly one
        // SocialSignInFragment must be attached afterwards.
        assertEquals(1, screen.get().supportFragmentManager.fragments.count { it is SocialSignInFragment })
    }

    @Test
    fun signInWithGoogle() {
        val app = RuntimeEnvironment.getApplication()
        playServicesMetaData()
        val login = Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java)).setup().get()
        AppTest.settle()
        login.findViewById<View>(R.id.login_google).performClick()
        AppTest.settle()
        // The Google button starts the sign-in hub for a result. Its class is checked by name
        // because that activity is not part of the app.
        val picker = shadowOf(login).nextStartedActivityForResult
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", picker.intent.component!!.className)
        // The Google sign-in screen (a stand-in) answers with the account's id token.
        shadowOf(login).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("idToken", "google-ann"))
        // Settles until the login screen is finishing, at most 100 rounds.
        for (i in 0 until 100) if (!login.isFinishing) AppTest.settle()

        assertTrue(login.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        val nick = v_2.r0().rxUser().blockingFirst().nick
        // The nickname the server gives a Google account starts with "Google reader". It is kept
        // to compare with the history row below.
        assertTrue(nick.startsWith("Google reader"))

        // The login screen's history lists the account signed in before.
        val again = Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java)).setup().get()
        AppTest.settle()
        again.findViewById<View>(R.id.login_history).performClick()
        AppTest.settle()
        // The history dialog sits in the social fragment's child fragment manager under the tag
        // "LoginHistoryDialog". Its recycler is read directly.
        val social = again.supportFragmentManager.findFragmentByTag(SocialSignInFragment::class.java.name)!!
        val history = social.childFragmentManager.findFragmentByTag("LoginHistoryDialog") as LoginHistoryDialog
        val list = history.mRecyclerView
        // Rows bind asynchronously, so the test settles until the first child exists, at most 20
        // rounds.
        for (i in 0 until 20) if (list.childCount == 0) AppTest.settle()
        assertEquals(nick, list.getChildAt(0).findViewById<android.widget.TextView>(R.id.login_history_name).text.toString())
    }

    @Test
    fun expiredSessionAsksToSignInAgain() {
        val app = RuntimeEnvironment.getApplication()
        val mail = "lapsed@example.com"
        // The account is registered first. expireSessions then makes the server reject its token
        // on the next request.
        AppTest.signIn(mail)
        AppTest.standIn().expireSessions(mail)
        // The user tab asks the server for the account; the server no longer knows the token.
        val link = Intent("elritix.intent.action.NAVIGATION", Uri.parse("reader://app/user")).setPackage(app.packageName)
        // The NAVIGATION link to /user opens MainActivity on the user tab, and that tab's account
        // request meets the rejection.
        Robolectric.buildActivity(MainActivity::class.java, link.setClass(app, MainActivity::class.java)).setup()
        var alert: Intent? = null
        for (i in 0 until 60) {
            if (alert != null) break
            AppTest.settle()
            // Drains every activity started so far and keeps the first LoginExpiredAlertActivity;
            // any other started activity is dropped.
            alert = generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.className == LoginExpiredAlertActivity::class.java.name }
        }

        val expired = Robolectric.buildActivity(LoginExpiredAlertActivity::class.java, alert!!).setup().get()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppTest.settle()
        // (Earlier tests' apps in this JVM listen to the same expiry signal and queued their own alerts.)
        val login = generateSequence { shadowOf(expired).nextStartedActivityForResult }
            .first { it.intent.component!!.className != LoginExpiredAlertActivity::class.java.name }
        assertEquals(LoginActivity::class.java.name, login.intent.component!!.className)
        // LoginActivity is started for a result with request code 100, and the alert receives that
        // result later.
        assertEquals(100, login.requestCode)
        // The expired account was forgotten: the sign-in screen stays, and the account signs in again by email.
        playServicesMetaData()
        val again = Robolectric.buildActivity(LoginActivity::class.java, login.intent).setup().get()
        AppTest.settle()
        // The expired account's sign-in was cleared, so v_2.H() reads 0 and the new sign-in screen
        // does not finish at once.
        assertEquals(0, v_2.H())
        assertFalse(again.isFinishing)
        again.findViewById<View>(R.id.login_email).performClick()
        AppTest.settle()
        val email = Robolectric.buildActivity(EmailLoginActivity::class.java, shadowOf(again).nextStartedActivity).setup().get()
        AppTest.settle()
        email.findViewById<EditText>(R.id.frag_email_edit).setText(mail)
        email.findViewById<View>(R.id.frag_email_action).performClick()
        // A registered address gets the password step instead of the code step.
        val password = email.findViewById<View>(R.id.frag_email_pw_group)
        for (i in 0 until 40) if (!password.isShown) AppTest.settle()
        email.findViewById<EditText>(R.id.frag_email_pw_edit).setText("secret1")
        email.findViewById<View>(R.id.frag_email_action).performClick()
        for (i in 0 until 40) if (!again.isFinishing) AppTest.settle()
        assertEquals(Activity.RESULT_OK, shadowOf(again).resultCode)
        // Handing RESULT_OK back to the alert is what makes it finish.
        shadowOf(expired).receiveResult(login.intent, Activity.RESULT_OK, null)
        assertTrue(expired.isFinishing)
        // The account's requests are taken again.
        v_2.r0().getUserInfo().blockingGet()
    }

    /** Forgotten password (job 16): the email sign-in's password step opens the reset, a mailed code and a new password, then that password signs in. */
    @Test
    fun forgottenPasswordIsResetByMailedCode() {
        val app = RuntimeEnvironment.getApplication()
        val mail = "forgetful@example.com"
        AppTest.signIn(mail)
        // The code mailed at registration is kept for AppTest.setPassword, which drives the reset
        // screen with it.
        val registerCode = AppTest.standIn().mailedCode(mail)
        val email = Robolectric.buildActivity(EmailLoginActivity::class.java, Intent(app, EmailLoginActivity::class.java)).setup().get()
        AppTest.settle()
        email.findViewById<EditText>(R.id.frag_email_edit).setText(mail)
        email.findViewById<View>(R.id.frag_email_action).performClick()
        val reset = email.findViewById<View>(R.id.frag_email_pw_reset)
        for (i in 0 until 40) if (!reset.isShown) AppTest.settle()
        // The reset link starts EmailBindActivity. setPassword then enters the code and the new
        // password and checks that the new password signs in.
        reset.performClick()
        val next = shadowOf(email).nextStartedActivity
        assertEquals(com.evbetor.app.ui.account.email.EmailBindActivity::class.java.name, next.component!!.className)
        AppTest.setPassword(next, mail, registerCode, "remembered3")
    }
}
