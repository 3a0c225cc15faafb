/*
 * Picks an email-account action from either intent extras or a deep-link URI, then hosts one
 * EmailBindFragment set up for that action. onCreate resolves the action and email, builds the
 * fragment's arguments, and reuses a fragment already attached under its tag when the activity is
 * recreated. onResume chooses a locale from a header value. Back presses go to the fragment's own
 * handler while the fragment is visible.
 */
package com.evbetor.app.ui.account.email

import android.os.Bundle
import androidx.room.LanguageHelper
import com.google.android.play.core.appupdate.HeaderValues
import com.evbetor.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import java.util.Locale
import java.util.regex.Pattern

@SensorsDataIgnoreTrackAppViewScreen
class EmailBindActivity : BaseActivity() {
    lateinit var fragment: EmailBindFragment
    @JvmField
    val localeHelper = LanguageHelper(1)
    lateinit var action: String
    @JvmField
    var email: String? = null
    @JvmField
    var locale = Locale.TAIWAN


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data = intent.data
        if (data == null) {
            // Without a URI and without a TYPE extra, the action becomes an empty string, which
            // the when below treats as unknown and so finishes the activity.
            action = intent.getStringExtra("TYPE") ?: ""
            email = intent.getStringExtra("TYPE_EMAIL")
        } else {
            // Group 1 takes the word characters after "/mail/action" and an optional underscore;
            // for example ".../mail/action_bind_email?email=x" gives "bind_email", since \w also
            // matches underscores.
            val pattern = Pattern.compile("/mail/action_?(\\w+)")
            email = data.getQueryParameter("email")
            // find searches the whole URI string, so the path may sit anywhere in it; if nothing
            // matches, the action is empty and the activity finishes.
            val matcher = pattern.matcher(data.toString())
            if (matcher.find()) {
                action = matcher.group(1)
            } else {
                action = ""
            }
        }
        when (action) {
            "change_email" -> {
                val newFragment = EmailBindFragment()
                val args = Bundle()
                args.putString("TYPE", "change_email")
                newFragment.arguments = args
                fragment = newFragment
            }
            "change_pass" -> {
                val newFragment = EmailBindFragment()
                val args = Bundle()
                args.putString("TYPE", "change_pass")
                newFragment.arguments = args
                fragment = newFragment
            }
            "bind_email" -> {
                val newFragment = EmailBindFragment()
                val args = Bundle()
                args.putString("TYPE", "bind_email")
                newFragment.arguments = args
                fragment = newFragment
            }
            "retrieve_pass" -> {
                val newFragment = EmailBindFragment()
                val args = Bundle()
                args.putString("TYPE", "retrieve_pass")
                // Only retrieve_pass passes the email on to the fragment, and it may be null when
                // neither the extra nor the query parameter is present.
                args.putString("TYPE_EMAIL", email)
                newFragment.arguments = args
                fragment = newFragment
            }
            else -> {
                // The return keeps the code below from reading the lateinit fragment, which is
                // never assigned for an unknown action.
                finish()
                return
            }
        }
        // On recreation the fragment manager already holds the tagged fragment, so that one is
        // kept and the freshly built one is dropped; this avoids adding a second copy.
        val restored = supportFragmentManager.findFragmentByTag("EmailBindFragment") as? EmailBindFragment
        if (restored != null) fragment = restored
        else supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment, "EmailBindFragment").commit()
    }

    override fun onResume() {
        super.onResume()
        locale = if ("zh-cn" == HeaderValues.f) Locale.CHINA else Locale.TAIWAN
        if (localeHelper == null) return
        LanguageHelper.e(locale, this)
        localeHelper.d(this)
    }

    override fun onBackPressed() {
        // While the fragment is shown, back is handled by the runnable held in its state and the
        // default back behaviour is skipped.
        if (!fragment.isHidden) {
            fragment.mAllState.state.b.run()
            return
        }
        super.onBackPressed()
    }

    companion object {
        const val UNSET_CODE = 0
    }
}
