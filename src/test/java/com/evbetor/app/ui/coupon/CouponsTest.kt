/*
 * Robolectric tests of the discount card page and the coupon box. Each test signs in and resolves
 * the page's link through the package manager to check the manifest, then builds the activity and
 * polls until the state settles. The first test checks the discount fragment's status, its
 * recommended books and its list. The coupon test uses the first coupon and waits for premium on
 * the user. The purchase test installs PaidPlay and passes it the server's order id as the payment
 * sheet creates the order.
 */
package com.evbetor.app.ui.coupon

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.evbetor.app.AppTest
import com.evbetor.app.ui.discount.user.DiscountUserFragment
import com.mirotro.academy.R
import com.torletor.app.ui.discount.DiscountActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.evbetor.app.AppRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Job 19: the coupon box (/cardbox) and the discount card (/discount), signed in against the stand-in. */
@RunWith(AppRunner::class)
@Config(application = AppTest.App::class)
class CouponsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun discountCardPageShowsPrivilegesRanksAndBooks() {
        AppTest.signIn("discount@example.com")
        val link = DiscountActivity.createIntent(app, false)
        // resolveActivity checks that the manifest routes this intent to DiscountActivity; the
        // copy given to buildActivity then names the class outright.
        assertEquals(DiscountActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val page = Robolectric.buildActivity(DiscountActivity::class.java, Intent(link).setClass(app, DiscountActivity::class.java))
            .setup().get()
        AppTest.settle()
        val user = page.supportFragmentManager.findFragmentByTag("DiscountUserFragment") as DiscountUserFragment
        assertEquals(3, user.statusLayout.status)
        assertTrue(user.recommendBookAdapter.books.isNotEmpty())
        assertTrue(user.requireView().findViewById<RecyclerView>(R.id.discount_user_list).adapter!!.itemCount > 3)
    }

    @Test
    fun couponBoxListsTheNewReadersCouponAndUsesIt() {
        AppTest.signIn("coupons@example.com")
        val link = Intent("elritix.intent.action.NAVIGATION", Uri.parse("reader://app/cardbox")).setPackage(app.packageName)
        val name = app.packageManager.resolveActivity(link, 0)!!.activityInfo.name
        // The resolved name is loaded with Class.forName, so the test follows whatever activity
        // the manifest names.
        val page = Robolectric.buildActivity(Class.forName(name) as Class<FragmentActivity>, link.setClassName(app, name)).setup().get()
        var list: CouponListFragment? = null
        // Up to 200 polls with 50 ms sleeps, until the fragment exists and its adapter holds a
        // coupon.
        for (i in 0 until 200) {
            AppTest.settle()
            list = page.supportFragmentManager.fragments.filterIsInstance<CouponListFragment>().firstOrNull()
            if (list != null && list.adapter.data.isNotEmpty()) break
            Thread.sleep(50)
        }
        // The row's "use" button: the stand-in adds the coupon's bonus coins and the kept user shows them.
        CouponItemClickListener(list!!).onSimpleItemChildClick(list.adapter, View(page).apply { id = R.id.action_use }, 0)
        var coins = 0
        for (i in 0 until 200) {
            AppTest.settle()
            // Reads the first value of rxUser on each pass, so it sees the new premium only once
            // the result of the use has reached the user it keeps.
            coins = androidx.credentials.v_2.r0().rxUser().blockingFirst().premium
            if (coins > 0) break
            Thread.sleep(50)
        }
        assertEquals(20, coins)
    }

    /** The discount card page's buy button opens the payment sheet, which buys the card at once; Play pays (tests only) and the card is on. */
    @Test
    @Config(shadows = [com.evbetor.app.ui.payment.PayTest.PaidPlay::class])
    fun discountCardBoughtFromItsPage() {
        AppTest.signIn("discount-buy@example.com")
        // orderId is static on the shadow and outlives a test, so it is cleared before this sheet
        // can set it.
        com.evbetor.app.ui.payment.PayTest.PaidPlay.orderId = null
        val link = DiscountActivity.createIntent(app, false)
        val page = Robolectric.buildActivity(DiscountActivity::class.java, Intent(link).setClass(app, DiscountActivity::class.java)).setup().get()
        val user = page.supportFragmentManager.findFragmentByTag("DiscountUserFragment") as DiscountUserFragment
        // At most 60 settles, skipped once the status is 3; unlike until() in PayTest, this loop
        // asserts nothing on its own.
        for (i in 0 until 60) if (user.statusLayout.status != 3) AppTest.settle()
        val buy = user.requireView().findViewById<View>(R.id.renew_now)
        assertTrue(buy.isShown)
        // Play (tests only) learns the server's order as the sheet creates it.
        user.childFragmentManager.registerFragmentLifecycleCallbacks(object : androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentCreated(fm: androidx.fragment.app.FragmentManager, f: androidx.fragment.app.Fragment, state: android.os.Bundle?) {
                (f as? com.evbetor.app.ui.payment.dialog.PaymentDialogFragment)?.viewModel?.payListSubject?.subscribe {
                    (it.data as? com.elritix.data.CreateOrderResult)?.orderId?.let { id -> com.evbetor.app.ui.payment.PayTest.PaidPlay.orderId = id }
                }
            }
        }, false)
        buy.performClick()
        AppTest.settle()
        // The sheet closes once the server has verified the purchase.
        for (i in 0 until 60) if (user.childFragmentManager.findFragmentByTag("PaymentDialogFragment") != null) AppTest.settle()
        assertEquals(null, user.childFragmentManager.findFragmentByTag("PaymentDialogFragment"))
        // Reads from the server after the sheet has closed, so it checks that the card was
        // recorded as bought.
        assertTrue(androidx.credentials.v_2.r0().getUserDiscountDetailInfo().blockingGet().isBought)
    }
}
