/*
 * Hosts the payment screen as a single CommPayFragment. Both companion builders target the same
 * navigation URI path "pay" with an "auto_back" extra, and only createIntent adds "book_id".
 * onCreate copies these extras into fields and hands them to the fragment as arguments.
 * onActivityResult finds that fragment by the tag "CommPayFragment" and forwards results to it, so
 * the tag must match the one used when the fragment is added.
 */
package com.torletor.app.ui.google

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.core.os.bundleOf
import com.evbetor.app.BaseActivity
import com.evbetor.app.data.PreferenceManager
import com.evbetor.app.ui.pay.CommPayFragment
import com.mirotro.academy.R

class PayActivity : BaseActivity() {
    private var autoBack: Boolean = false
    /**
     * -1 stands for "no book id", which is also what getIntExtra returns when the extra is absent.
     */
    private var bookId: Int = -1

    companion object {
        /**
         * Launches at once without a book_id, so the fragment receives -1.
         */
        @JvmStatic
        fun start(context: Context, autoBack: Boolean) {
            return context.startActivity(
                Intent("elritix.intent.action.NAVIGATION").apply {
                    addCategory(Intent.CATEGORY_DEFAULT)
                    data = Uri.Builder()
                        .scheme(context.getString(R.string.navigation_uri_scheme))
                        .authority(context.getString(R.string.navigation_uri_host))
                        .appendPath("pay")
                        .build()
                    putExtra("auto_back", autoBack)
                    `package` = context.packageName
                })
        }

        /**
         * Unlike start, returns the intent so the caller chooses how to launch it.
         */
        @JvmStatic
        fun createIntent(context: Context, autoBack: Boolean, bookId: Int): Intent {
            return Intent("elritix.intent.action.NAVIGATION").apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                data = Uri.Builder()
                    .scheme(context.getString(R.string.navigation_uri_scheme))
                    .authority(context.getString(R.string.navigation_uri_host))
                    .appendPath("pay")
                    .build()
                putExtra("auto_back", autoBack)
                putExtra("book_id", bookId)
                `package` = context.packageName
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        autoBack = intent.getBooleanExtra("auto_back", false)
        bookId = intent.getIntExtra("book_id", -1)
        val action = intent.action
        val data = intent.data
        // With no data URI the fallback is "pay", so a bare intent still shows the payment
        // fragment.
        val host = data?.lastPathSegment ?: "pay"

        val entryCount = supportFragmentManager.backStackEntryCount

        if (action == "open.page.PAY" || host == "pay") {
            @Suppress("UNUSED_VARIABLE")
            val multi = PreferenceManager.mPreferences.getBoolean("multiparty_payment", false)
            // On recreation the fragment manager restores CommPayFragment along with its
            // arguments, so no new one is added.
            if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
                replace(android.R.id.content, CommPayFragment().apply {
                    // Passing values through arguments keeps them across fragment recreation.
                    arguments = bundleOf("auto_back" to autoBack, "book_id" to bookId)
                }, "CommPayFragment")
                // Added to the back stack only if entries existed before this transaction.
                if (entryCount > 0) addToBackStack(null)
                commit()
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Later reads of intent see the new extras, but the existing fragment keeps its original
        // arguments.
        setIntent(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up acts as back, and super's result is still returned.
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
        // If the tag is not found, the result is dropped.
        val fragment = supportFragmentManager.findFragmentByTag("CommPayFragment")
        fragment?.onActivityResult(requestCode, resultCode, data)
    }
}
