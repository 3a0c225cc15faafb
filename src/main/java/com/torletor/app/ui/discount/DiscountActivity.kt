/*
 * Hosts the discount screen in one activity by placing one of two fragments over the content view.
 * The companion builds a navigation intent whose URI path is "discount" and whose "first" query
 * flag selects the page. onCreate reads that flag, stores the choice in two fields and adds the
 * matching fragment under a fixed tag. onActivityResult later reads the same fields to find that
 * fragment by tag and pass results to it, so the tags used when adding and when looking up must
 * stay identical.
 */
package com.torletor.app.ui.discount

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import com.evbetor.app.BaseActivity
import com.evbetor.app.ui.discount.explain.DiscountExplainFragment
import com.evbetor.app.ui.discount.user.DiscountUserFragment
import com.mirotro.academy.R

class DiscountActivity : BaseActivity() {
    /**
     * Set only when onCreate recognises the discount route; while false, onActivityResult forwards
     * nothing.
     */
    private var pageOpened: Boolean = false
    /**
     * Records which fragment was shown, which decides the tag onActivityResult searches for.
     */
    private var explainFirst: Boolean = false

    companion object {

        /** The discount page opened from a screen (source, such as "mine"), explain page first or not. */
        @JvmStatic
        fun getDefaultIntent(context: Context, source: String, first: Boolean): Intent =
            createIntent(context, first).putExtra("source", source)

        /**
         * The intent is implicit, so it resolves only if an intent filter matches the action, the
         * default category and the scheme and host from string resources; for example first=false
         * yields a URI ending in /discount?first=false.
         */
        @JvmStatic
        fun createIntent(context: Context, first: Boolean): Intent {
            return Intent("elritix.intent.action.NAVIGATION").apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                data = Uri.Builder()
                    .scheme(context.getString(R.string.navigation_uri_scheme))
                    .authority(context.getString(R.string.navigation_uri_host))
                    .appendPath("discount")
                    .appendQueryParameter("first", first.toString())
                    .build()
                // Restricting the package keeps resolution to components of this app.
                `package` = context.packageName
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNUSED_VARIABLE")
        val autoBack = intent.getBooleanExtra("auto_back", false)
        val action = intent.action
        val data = intent.data
        // With no data URI the fallback is "discount", so a bare intent still opens the page.
        val host = data?.lastPathSegment ?: "discount"

        val entryCount = supportFragmentManager.backStackEntryCount

        if (action == "open.page.DISCOUNT" || host == "discount") {
            pageOpened = true
            // A missing flag defaults to true, which opens the explain page; any value other than
            // "false" or "0" also counts as true.
            explainFirst = data?.getBooleanQueryParameter("first", true) ?: true
            // Skipped on recreation because the fragment manager restores the fragment itself,
            // while the two fields are set again from the intent.
            if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
                if (explainFirst) {
                    replace(android.R.id.content, DiscountExplainFragment(), "DiscountExplainFragment")
                } else {
                    replace(android.R.id.content, DiscountUserFragment(), "DiscountUserFragment")
                }
                // entryCount is read before the transaction, so the replace is added to the back
                // stack only when earlier entries already exist.
                if (entryCount > 0) addToBackStack(null)
                commit()
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Later reads of intent see the new one, but onCreate does not run again, so the shown
        // fragment stays the same.
        setIntent(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up button acts as back; super's result is still returned, so the event is not
            // reported as handled here.
            android.R.id.home -> {
                @Suppress("DEPRECATION")
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // If no fragment carries the expected tag, the result is dropped.
        if (pageOpened) {
            if (explainFirst) {
                val fragment = supportFragmentManager.findFragmentByTag("DiscountExplainFragment")
                fragment?.onActivityResult(requestCode, resultCode, data)
            } else {
                val fragment = supportFragmentManager.findFragmentByTag("DiscountUserFragment")
                fragment?.onActivityResult(requestCode, resultCode, data)
            }
        }
    }
}
