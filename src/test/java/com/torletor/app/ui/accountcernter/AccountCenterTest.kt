/*
 * Drives the app's user tab and the profile screens under Robolectric, checking that each tap
 * starts the right activity and that server-backed changes show up on screen. Each test signs in
 * through AppTest or the account calls on v_2.m(), builds the activities itself, and passes
 * intents on by hand: nextStartedActivity takes the intent a tap started, and
 * Robolectric.buildActivity runs it. AppTest.settle runs pending work, and loops of up to 40
 * settles or AppTest.waitFor hold each check until the asynchronous result arrives.
 * AppTest.standIn answers as the server and hands back the codes it mailed.
 */
package com.torletor.app.ui.accountcernter

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.evbetor.app.ui.account.threepart.AccountSettingActivity
import com.evbetor.app.ui.account.email.EmailBindActivity
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.credentials.v_2
import com.evbetor.app.AppTest
import com.evbetor.app.ui.MainActivity
import com.evbetor.app.ui.accountcenter.nickname.NickNameActivity
import com.evbetor.app.ui.accountcenter.userinfo.UserInfoActivity
import com.mirotro.academy.R
import com.evbetor.app.ui.accountcenter.record.RecordActivity
import com.evbetor.app.ui.payment.PayActivity
import com.evbetor.app.ui.accountcenter.record.subscribe.SubscribeRecordActivity
import com.evbetor.app.ui.accountcenter.record.subscribe.SubscribeRecordFragment
import com.evbetor.app.ui.coupon.CouponActivity
import com.evbetor.app.ui.payment.log.PaymentActivity
import com.evbetor.app.ui.premium.PremiumActivity
import com.evbetor.app.ui.setting.FeedbackActivity
import com.evbetor.app.ui.setting.SettingActivity
import com.evbetor.app.ui.user.readlog.BookHistoryActivity
import com.torletor.app.ui.actioncenter.ActionCenterActivity
import com.torletor.app.ui.discount.DiscountActivity
import com.torletor.app.ui.message.NotificationActivity
import com.torletor.app.ui.welfare.WelfareActivity
import io.reactivex.schedulers.Schedulers
import java.security.MessageDigest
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

/** Account centre (job 16): the user tab's header opens the profile, the profile's nickname opens the nickname screen. */
@RunWith(AppRunner::class)
@Config(application = AppTest.App::class)
class AccountCenterTest {

    /**
     * A getter, so each read returns the application Robolectric currently runs rather than a
     * value cached once for the class.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The home screen on its user tab, as the app's /user link opens it. */
    private fun userTab() = Robolectric.buildActivity(MainActivity::class.java,
        Intent("elritix.intent.action.NAVIGATION", Uri.parse("reader://app/user")).setClass(app, MainActivity::class.java)).setup()

    /** The screen [entry] on the user tab opens (the manifest resolves a NAVIGATION link). */
    private fun opened(main: Activity, entry: Int): String {
        // The tap only queues the start; settle runs it before the started intent is read.
        main.findViewById<View>(entry).performClick()
        AppTest.settle()
        // nextStartedActivity removes the intent it returns, so repeated calls on one activity see
        // one tap's intent each. If the tap started nothing it returns null and the next line
        // throws.
        val next = shadowOf(main).nextStartedActivity
        // Explicit intents name their class directly. NAVIGATION links carry none, so the
        // manifest's filters pick the activity, and the !! fails the test when nothing matches.
        return next.component?.className ?: app.packageManager.resolveActivity(next, 0)!!.activityInfo.name
    }

    /** Header and welfare label (job 16, 20): they follow the signed-in user; a check-in on the welfare page turns the label. */
    @Test
    fun headerAndWelfareLabelFollowTheUser() {
        // The tab is built while signed out, so the header and label below must change from that
        // state when the user signs in.
        val tab = userTab()
        val main = tab.get()
        AppTest.signIn("hana@example.com")
        val status = main.findViewById<TextView>(R.id.welfare_status)
        // takeIf yields null until the header nickname equals the email's part before the @, so
        // waitFor keeps trying until then.
        AppTest.waitFor { main.findViewById<TextView>(R.id.account_center_header_nick).takeIf { it.text.toString() == "hana" } }
        // Before any check-in the welfare label shows the sigin_text string.
        assertEquals(app.getString(R.string.sigin_text), status.text.toString())
        // The tab is paused while the welfare page is in front and resumed afterwards, and the
        // label check follows the resume.
        tab.pause()
        val welfare = Robolectric.buildActivity(WelfareActivity::class.java, Intent(app, WelfareActivity::class.java)).setup().get()
        val list = welfare.findViewById<View>(R.id.benefits_list_view)
        // measure(0, 0) passes unspecified specs and layout gives the list 1080 by 4000 pixels so
        // RecyclerView binds its rows. This is repeated on each try, so rows bound after their
        // data arrive can be found.
        AppTest.waitFor { list.measure(0, 0); list.layout(0, 0, 1080, 4000); list.findViewById<View>(R.id.view_sign_state) }.performClick()
        // Back on the tab once the check-in is done (its dialog shows).
        AppTest.waitFor { org.robolectric.shadows.ShadowDialog.getShownDialogs().filterIsInstance<com.torletor.app.ui.welfare.SignSuccessDialog>().firstOrNull() }
        tab.resume()
        // The label must turn to status_text_checked_in once the tab is resumed.
        AppTest.waitFor { status.takeIf { it.text.toString() == app.getString(R.string.status_text_checked_in) } }
    }

    /** Subscribe log (job 18): after a chapter is bought, the tab's subscribe-log entry lists its book. */
    @Test
    fun subscribeLogListsTheBoughtBook() {
        // The order and the purchase below need a signed-in session.
        AppTest.signIn("sam@example.com")
        // Settles only while v_2.store.token is still null, at most 40 times, so the order below
        // is made after a token exists.
        for (i in 0 until 40) if (v_2.store.token == null) AppTest.settle()
        // Creates an order for the coins_100 product through the googleplay channel and casts the
        // result to read its orderId.
        val order = v_2.a0().createOrder("coins_100", "googleplay", 1, null, "google", "", null).subscribeOn(Schedulers.io()).blockingGet()
            as com.elritix.data.CreateOrderResult
        // The purchase token is built from the order: the fixed pattern holding orderId and
        // coins_100 goes through SHA-256, and its 32 bytes become 64 lowercase hex digits ("%02x"
        // gives two per byte).
        val digest = MessageDigest.getInstance("SHA-256").digest("stand-in-play|${order.orderId}|coins_100".toByteArray())
        // Only the first 40 hex digits are kept, after the "play-" prefix, so the token is 45
        // characters long.
        val token = "play-" + digest.joinToString("") { "%02x".format(it) }.substring(0, 40)
        // Completing the purchase with the same product, token and order id credits the coins the
        // chapter unlock below spends.
        v_2.a0().completeGooglePlay(app.packageName, "coins_100", token, order.orderId, null).subscribeOn(Schedulers.io()).blockingGet()
        // The reader unlocks a paid chapter on opening it.
        (com.elritix.data.ChapterDetailCallable(v_2.p(), 101, 10106, true, true, 0).call() as io.reactivex.Single<*>).subscribeOn(Schedulers.io()).blockingGet()
        // The tab opens only after the purchase and unlock, so its subscribe log reflects them.
        val main = userTab().get()
        AppTest.settle()
        main.findViewById<View>(R.id.account_center_subscribe_log).performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(SubscribeRecordActivity::class.java.name, next.component!!.className)
        // The started intent is run as it is, so the record screen gets whatever extras the tab
        // put in.
        val page = Robolectric.buildActivity(SubscribeRecordActivity::class.java, next).setup().get()
        val books = page.supportFragmentManager.fragments.filterIsInstance<SubscribeRecordFragment>().single()
        // waitFor returns once the first record is there. The size check then requires exactly
        // one, the single book whose chapter was unlocked.
        AppTest.waitFor { books.mAdapter.data.firstOrNull() }
        assertEquals(1, books.mAdapter.data.size)
    }

    /** Discount card (job 19): the tab's discount-card entry opens the card's explain page. */
    @Test
    fun discountCardOpensItsPage() {
        AppTest.signIn("dina@example.com")
        val main = userTab().get()
        AppTest.settle()
        main.findViewById<View>(R.id.account_center_discount_card).performClick()
        val link = shadowOf(main).nextStartedActivity
        // The discount entry starts a link rather than a named class, so the package manager
        // resolves it to check which screen it reaches.
        assertEquals(DiscountActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        // setClass makes the link explicit so Robolectric builds DiscountActivity with the link's
        // data still on it.
        val page = Robolectric.buildActivity(DiscountActivity::class.java, link.setClass(app, DiscountActivity::class.java)).setup().get()
        AppTest.settle()
        // The explain fragment is found by its tag and must be attached and shown, not only added.
        assertTrue(page.supportFragmentManager.findFragmentByTag("DiscountExplainFragment")!!.requireView().isShown)
        assertEquals(app.getString(R.string.title_discount_product), page.findViewById<TextView>(R.id.toolbar_title).text.toString())
        // The card's offer arrives: its price shows.
        AppTest.waitFor { page.findViewById<TextView>(R.id.discount_explain_price).takeIf { it.text.startsWith("US$") } }
    }

    /** The tab's other entries (jobs 16-20) each open their screen for a signed-in user. */
    @Test
    fun entriesOpenTheirScreens() {
        AppTest.signIn("eli@example.com")
        val main = userTab().get()
        AppTest.settle()
        // mapOf keeps insertion order, so the entries are tapped in the listed order on one tab
        // instance.
        val screens = mapOf(
            R.id.account_center_pay to PayActivity::class.java,
            R.id.account_center_book_history to BookHistoryActivity::class.java,
            R.id.account_center_coupon_log to CouponActivity::class.java,
            R.id.account_center_message_group to NotificationActivity::class.java,
            R.id.account_center_pay_log to PaymentActivity::class.java,
            R.id.account_center_premium_log to PremiumActivity::class.java,
            R.id.account_center_reward_log to RecordActivity::class.java,
            R.id.account_center_user_setting to SettingActivity::class.java,
            R.id.account_center_feedback to FeedbackActivity::class.java,
            R.id.act_center_view to ActionCenterActivity::class.java,
            R.id.welfare_view to WelfareActivity::class.java,
        )
        // Each tap is checked right after it through opened(), which takes only that tap's intent.
        // A wrong screen fails with the entry's expected class name.
        for ((entry, screen) in screens) assertEquals(screen.name, opened(main, entry))
    }

    /**
     * The tab opens signed out, and the user registers afterwards by email code, so the header tap
     * below relies on the tab picking up the new session.
     */
    @Test
    fun userTabToProfileToNewNickname() {
        val app = RuntimeEnvironment.getApplication()
        val link = Intent("elritix.intent.action.NAVIGATION", Uri.parse("reader://app/user")).setPackage(app.packageName)
        val main = Robolectric.buildActivity(MainActivity::class.java, link.setClass(app, MainActivity::class.java)).setup().get()
        AppTest.settle()

        val mail = "bea@example.com"
        v_2.m().sendNoLoginCode(mail, "register").blockingGet()
        v_2.m().checkEmailCodeNoLogin(mail, "register", AppTest.standIn().mailedCode(mail)).blockingGet()
        v_2.m().registerEmail(mail, "secret1", "Bea").blockingGet()
        AppTest.settle()
        main.findViewById<View>(R.id.account_center_header_view).performClick()
        AppTest.settle()
        val profileIntent = shadowOf(main).nextStartedActivity
        assertEquals(UserInfoActivity::class.java.name, profileIntent.component!!.className)
        val profile = Robolectric.buildActivity(UserInfoActivity::class.java, profileIntent).setup().get()
        AppTest.settle()
        profile.findViewById<View>(R.id.user_info_nick_name).performClick()
        AppTest.settle()
        val nickIntent = shadowOf(profile).nextStartedActivity
        assertEquals(NickNameActivity::class.java.name, nickIntent.component!!.className)
        val nick = Robolectric.buildActivity(NickNameActivity::class.java, nickIntent).setup().get()
        AppTest.settle()
        // The nickname screen starts filled with the current nickname, the one given at
        // registration.
        assertEquals("Bea", nick.findViewById<EditText>(R.id.nick_edit).text.toString())
        nick.findViewById<EditText>(R.id.nick_edit).setText("Beatrix")
        nick.findViewById<View>(R.id.update_nick_submit).performClick()
        AppTest.settle()

        // The same profile activity, never rebuilt, must show the new nickname after the submit.
        val shown = profile.findViewById<android.widget.TextView>(R.id.user_info_nick_name)
        // Settles until the label changes, at most 40 times. The assertion then reports a label
        // that never changed.
        for (i in 0 until 40) if (shown.text.toString() != "Beatrix") AppTest.settle()
        assertEquals("Beatrix", shown.text.toString())
    }

    /** Linked accounts (job 16): the profile's account row opens the linked accounts; Google is linked through its sign-in. */
    @Test
    fun linkGoogleFromProfile() {
        val app = RuntimeEnvironment.getApplication()
        AppTest.signIn("cleo@example.com")
        val profile = Robolectric.buildActivity(UserInfoActivity::class.java, Intent(app, UserInfoActivity::class.java)).setup().get()
        AppTest.settle()
        // The account row is user_info_mobile_group, and its tap must open the linked-accounts
        // screen.
        profile.findViewById<View>(R.id.user_info_mobile_group).performClick()
        AppTest.settle()
        val accountsIntent = shadowOf(profile).nextStartedActivity
        assertEquals(AccountSettingActivity::class.java.name, accountsIntent.component!!.className)
        val accounts = Robolectric.buildActivity(AccountSettingActivity::class.java, accountsIntent).setup().get()
        AppTest.settle()
        val state = accounts.findViewById<TextView>(R.id.google_bind_state)
        // The bind state starts empty until the account links load, so the test waits for text
        // before checking it.
        for (i in 0 until 40) if (state.text.isEmpty()) AppTest.settle()
        assertEquals(app.getString(R.string.account_link_bind), state.text.toString())
        // The Google switch starts the sign-in activity for a result, and the test answers that
        // request itself below.
        accounts.findViewById<View>(R.id.google_switch).performClick()
        AppTest.settle()
        val picker = shadowOf(accounts).nextStartedActivityForResult
        // The Google sign-in screen (a stand-in) answers with the account's id token.
        shadowOf(accounts).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("idToken", "google-cleo"))
        // Linking completes asynchronously after the result, so the loop waits for the binded
        // label.
        for (i in 0 until 40) if (state.text.toString() != app.getString(R.string.account_link_binded)) AppTest.settle()

        assertEquals(app.getString(R.string.account_link_binded), state.text.toString())

        // The email sign-in stays, so Google may be unlinked: the app asks, then unlinks it.
        val emailState = accounts.findViewById<TextView>(R.id.email_bind_state)
        // The second Google tap must come only after the email row shows it is linked, the
        // condition under which unlinking is offered.
        for (i in 0 until 40) if (emailState.text.toString() != app.getString(R.string.account_link_bind_change)) AppTest.settle()
        accounts.findViewById<View>(R.id.google_switch).performClick()
        AppTest.settle()
        // The confirm dialog belongs to AccountSettingFragment's child fragment manager, so it is
        // looked up through that fragment, not through the activity.
        val settings = accounts.supportFragmentManager.findFragmentByTag("AccountSettingFragment")!!
        val confirm = settings.childFragmentManager.findFragmentByTag("UnbindConfirmDialog") as DialogFragment
        confirm.dialog!!.findViewById<View>(R.id.btn_confirm).performClick()
        // Unlinking resets the Google row back to the account_link_bind label.
        for (i in 0 until 40) if (state.text.toString() != app.getString(R.string.account_link_bind)) AppTest.settle()
        assertEquals(app.getString(R.string.account_link_bind), state.text.toString())
    }

    /** Change password (job 16): the profile's password row mails a code to the account's email; code and new password, then the new password signs in. */
    @Test
    fun changePasswordFromProfile() {
        val app = RuntimeEnvironment.getApplication()
        val mail = "dora@example.com"
        AppTest.signIn(mail)
        val registerCode = AppTest.standIn().mailedCode(mail)
        val profile = Robolectric.buildActivity(UserInfoActivity::class.java, Intent(app, UserInfoActivity::class.java)).setup().get()
        AppTest.settle()
        // The password row opens EmailBindActivity, and AppTest.setPassword carries the flow on
        // from that intent.
        profile.findViewById<View>(R.id.user_info_reset_email_pass_group).performClick()
        AppTest.settle()
        val passIntent = shadowOf(profile).nextStartedActivity
        assertEquals(EmailBindActivity::class.java.name, passIntent.component!!.className)
        AppTest.setPassword(passIntent, mail, registerCode, "newsecret2")
    }

    /** Share (job 31) and customer service (job 30) from the user tab, signed out. */
    @Test
    fun shareAndCustomerService() {
        val app = RuntimeEnvironment.getApplication()
        val link = Intent("elritix.intent.action.NAVIGATION", Uri.parse("reader://app/user")).setPackage(app.packageName)
        val main = Robolectric.buildActivity(MainActivity::class.java, link.setClass(app, MainActivity::class.java)).setup().get()
        AppTest.settle()
        main.findViewById<View>(R.id.account_center_share).performClick()
        AppTest.settle()
        val chooser = shadowOf(main).nextStartedActivity
        // Share wraps the send intent in a chooser, so the text is read from the chooser's
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(app.getString(R.string.share_app_message), send.getStringExtra(Intent.EXTRA_TEXT))
        // The qiyukf stand-in opens no chat screen; the tap must only not fail.
        main.findViewById<View>(R.id.account_center_service_online).performClick()
        AppTest.settle()
    }

    /** Email bind (job 16): a Facebook reader's linked accounts bind an email by mailed code and set a password; the email then signs in. */
    @Test
    fun bindEmailToFacebookAccount() {
        val app = RuntimeEnvironment.getApplication()
        // A Facebook sign-in leaves the account without an email, so the email row starts as
        // account_link_bind.
        v_2.m().loginWithFacebook("bind-fay").blockingGet()
        // Settles while v_2.H() still returns 0, at most 40 times, before the accounts screen
        // opens.
        for (i in 0 until 40) if (v_2.H() == 0) AppTest.settle()
        val accounts = Robolectric.buildActivity(AccountSettingActivity::class.java, Intent(app, AccountSettingActivity::class.java)).setup().get()
        val emailState = accounts.findViewById<TextView>(R.id.email_bind_state)
        for (i in 0 until 40) if (emailState.text.isEmpty()) AppTest.settle()
        assertEquals(app.getString(R.string.account_link_bind), emailState.text.toString())
        // One action button steps the form on: its first tap sends the code, the second checks it,
        // the third sets the password. Each step waits until its group is shown.
        accounts.findViewById<View>(R.id.email_switch).performClick()
        AppTest.settle()
        val mail = "fay@example.com"
        accounts.findViewById<EditText>(R.id.activity_email_edit).setText(mail)
        accounts.findViewById<View>(R.id.activity_email_action).performClick()
        val code = accounts.findViewById<View>(R.id.activity_email_code_group)
        for (i in 0 until 40) if (!code.isShown) AppTest.settle()
        accounts.findViewById<EditText>(R.id.activity_email_code_edit).setText(AppTest.standIn().mailedCode(mail))
        accounts.findViewById<View>(R.id.activity_email_action).performClick()
        val newPassStep = accounts.findViewById<View>(R.id.activity_email_set_pass)
        for (i in 0 until 40) if (!newPassStep.isShown) AppTest.settle()
        accounts.findViewById<EditText>(R.id.activity_email_set_pass_edit).setText("fayfay7")
        accounts.findViewById<EditText>(R.id.activity_email_set_pass_edit_again).setText("fayfay7")
        accounts.findViewById<View>(R.id.activity_email_action).performClick()
        // The screen finishes when the bind succeeds, so isFinishing marks completion.
        for (i in 0 until 40) if (!accounts.isFinishing) AppTest.settle()
        assertTrue(accounts.isFinishing)
        // Signing in with the new email and password must give a user whose email is the bound
        // one.
        v_2.m().emailLogin(mail, "fayfay7").blockingGet()
        assertEquals(mail, v_2.r0().rxUser().blockingFirst().email)
    }

    /** Avatar (job 16): the profile's avatar picks a picture, the crop screen confirms it, and the cropped picture is uploaded. */
    @Test
    fun newAvatarIsCroppedAndUploaded() {
        val app = RuntimeEnvironment.getApplication()
        AppTest.signIn("ava@example.com")
        // Writes a blank 120 by 90 JPEG with the JVM's ImageIO to serve as the picked picture.
        val picked = java.io.File(app.cacheDir, "picked.jpg")
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(120, 90, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", picked)
        val profile = Robolectric.buildActivity(UserInfoActivity::class.java, Intent(app, UserInfoActivity::class.java)).setup().get()
        AppTest.settle()
        profile.findViewById<View>(R.id.user_info_avatar).performClick()
        val picker = shadowOf(profile).nextStartedActivityForResult
        // The picker's answer is a file Uri pointing at that JPEG.
        shadowOf(profile).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        AppTest.settle()
        // Handling the pick starts the crop screen for a result, read here as the next
        // started-for-result intent.
        val cropIntent = shadowOf(profile).nextStartedActivityForResult
        assertEquals(com.evbetor.app.ui.accountcenter.userinfo.ImageUCopActivity::class.java.name, cropIntent.intent.component!!.className)
        val crop = Robolectric.buildActivity(com.evbetor.app.ui.accountcenter.userinfo.ImageUCopActivity::class.java, cropIntent.intent).setup().get()
        // Confirming before the crop view has its drawable would crop nothing, so the loop waits
        // for it first.
        for (i in 0 until 40) if (crop.cropImageView.drawable == null) AppTest.settle()
        crop.confirmButton.performClick()
        for (i in 0 until 40) if (!crop.isFinishing) AppTest.settle()
        val result = shadowOf(crop)
        // The crop screen must finish with result code 2. That code and its intent are handed to
        // the profile unchanged.
        assertEquals(2, result.resultCode)
        shadowOf(profile).receiveResult(cropIntent.intent, result.resultCode, result.resultIntent)
        val done = app.getString(R.string.user_info_page_upload_complete)
        // The upload ends with the user_info_page_upload_complete toast, and the loop waits for
        // it.
        for (i in 0 until 40) if (org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != done) AppTest.settle()
        assertEquals(done, org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }
}
