/*
 * Routes list item events from the book detail screen by integer type to their actions: opening a
 * tapped book, opening the chapter index, opening topic pages, sharing the book as plain text, and
 * two actions that first require a logged-in user. All state is read from the activity. Types 8
 * and 10 do nothing while activity.book is null, and types not listed here are ignored. Every
 * topic type builds a URI from the app's navigation scheme and host strings. When
 * DeepLinkRouter.handleUri returns false, LoginActivity is started with source_page "details".
 */
package com.evbetor.app.ui.bookdetail

import android.content.Intent
import android.net.Uri
import androidx.credentials.v_2
import com.bumptech.glide.c_2
import com.google.android.gms.measurement.internal.x_2
import com.evbetor.app.ad.AdUtils
import com.evbetor.app.service.BookDownloadService
import com.evbetor.app.ui.authorization.LoginActivity
import com.evbetor.app.ui.bookdetail.index.BookIndexActivity
import com.mirotro.academy.R
import com.torletor.app.ui.model_helpers.ItemSensorData
import com.torletor.app.ui.model_helpers.ModelEventListener
import group.deny.app.analytics.AnalyticsTracker
import model.Recommend
import app.deeplink.DeepLinkRouter
import util.StringUtils

internal class BookDetailActionListener(
    private val activity: BookDetailActivity,
) : ModelEventListener {
    /**
     * The shape of data depends on type. Type 1 takes either a numeric String id or a Pair whose
     * first element is the String id. Type 12 takes any non-null value, which becomes part of the
     * path. The other types ignore data.
     */
    override fun onModelEvent(type: Int, data: Any?, sensorData: ItemSensorData?) {
        when (type) {
            1 -> {
                if (data is String) {
                    // A bare String id records no click analytics. toInt throws
                    // NumberFormatException if the string is not a whole number.
                    x_2.j(activity, "other", data.toInt())
                } else if (data is Pair<*, *>) {
                    // This is an unchecked cast, so a Pair whose first element is not a String
                    // throws ClassCastException.
                    val bookId = data.first as String
                    // Stays "0" when the second element is neither a String nor a Recommend, for
                    // example null. A Recommend with id 7 gives "7".
                    var position = "0"
                    val ids = mutableListOf<Any?>()
                    data.second.let { param ->
                        when (param) {
                            is String -> {
                                position = param
                            }
                            is Recommend -> {
                                position = param.id.toString()
                                ids.addAll(param.data)
                            }
                        }
                    }
                    x_2.j(activity, "other", bookId.toInt())
                    // A null sensorData reports group and page indexes of 0. The page name is
                    // fixed to "details".
                    AnalyticsTracker.trackItemClick(
                        sensorData?.indexInGroup ?: 0,
                        sensorData?.indexInPage ?: 0,
                        position,
                        "details",
                        null,
                        bookId
                    )
                }
            }

            7 -> {
                // The action wrapped in BookDetailActivityOnEpoxyItemClick2 runs only once the
                // activity's login check passes.
                activity.runIfLoggedIn(BookDetailActivityOnEpoxyItemClick2(activity))
            }

            10 -> {
                activity.book?.let { book ->
                    activity.resetDownloadButton()
                    // The chapter count is sent as a String extra, so 120 chapters arrive as
                    // "120".
                    val numChapters = "${book.chapterCount}"
                    val intent = Intent(activity, BookIndexActivity::class.java)
                    intent.putExtra("book_id", book.id)
                    intent.putExtra("book_name", book.name)
                    intent.putExtra("book_type", book.category)
                    intent.putExtra("book_num_chapter", numChapters)
                    activity.startActivity(intent)
                }
            }

            11 -> {
                // Only sectionId 2 opens the section 2 topic page. Any other value, or a null
                // book, opens section 1. An example URI is <scheme>://<host>/topic?section=2.
                if (activity.book?.sectionId == 2) {
                    val commUri = Uri.Builder()
                        .scheme(activity.getString(R.string.navigation_uri_scheme))
                        .authority(activity.getString(R.string.navigation_uri_host))
                        .path("topic")
                        .appendQueryParameter("section", "2")
                        .build()
                    DeepLinkRouter()
                    if (!DeepLinkRouter.handleUri(activity, commUri)) {
                        val intent = Intent(activity, LoginActivity::class.java)
                        intent.putExtra("source_page", "details")
                        activity.startActivity(intent)
                    }
                } else {
                    val commUri = Uri.Builder()
                        .scheme(activity.getString(R.string.navigation_uri_scheme))
                        .authority(activity.getString(R.string.navigation_uri_host))
                        .path("topic")
                        .appendQueryParameter("section", "1")
                        .build()
                    DeepLinkRouter()
                    if (!DeepLinkRouter.handleUri(activity, commUri)) {
                        val intent = Intent(activity, LoginActivity::class.java)
                        intent.putExtra("source_page", "details")
                        activity.startActivity(intent)
                    }
                }
            }

            // If data is null, nothing happens. Otherwise data is turned into text inside the
            // path, so 15 gives topic/15.
            12 -> {
                if (data != null) {
                    val uri = Uri.Builder()
                        .scheme(activity.getString(R.string.navigation_uri_scheme))
                        .authority(activity.getString(R.string.navigation_uri_host))
                        .path("topic/$data")
                        .build()
                    DeepLinkRouter()
                    if (!DeepLinkRouter.handleUri(activity, uri)) {
                        val intent = Intent(activity, LoginActivity::class.java)
                        intent.putExtra("source_page", "details")
                        activity.startActivity(intent)
                    }
                }
            }

            8 -> {
                activity.book?.let { book ->
                    c_2.m()
                    v_2.B()
                    val subject = StringUtils.toMsgUpdate(activity.getString(R.string.share))
                    // The share text is the share_book_message string with the book name filled
                    // in.
                    val message = activity.getString(R.string.share_book_message, book.name)
                    val text = AdUtils.formatMessage(arrayOf<Any?>(), 0, message, "format(...)")
                    val intent = Intent()
                    // The SEND action with text/plain is wrapped in a chooser titled with the
                    // share string, so the user picks the target app.
                    intent.action = "android.intent.action.SEND"
                    intent.type = "text/plain"
                    intent.putExtra("android.intent.extra.SUBJECT", subject)
                    intent.putExtra("android.intent.extra.TEXT", text)
                    activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)))
                }
            }

            6 -> {
                // Without a network this only shows a toast. The login check and the vote
                // still run.
                if (!StringUtils.isNetworkAvailable(activity.applicationContext)) {
                    com.facebook.appevents.i_2.u(activity, StringUtils.toMsgUpdate(activity.getString(R.string.no_network)))
                }
                activity.runIfLoggedIn(BookDetailActivityOnEpoxyItemClick1(activity))
            }
        }
    }
}
