package com.evbetor.app.util

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * After a login the screens that registered for "elritix.intent.action.USER_LOGIN" (home, shelf,
 * history, web pages) are told to reload for the new user.
 */
fun AppUtils.refreshAfterLogin(context: Context) {
    LocalBroadcastManager.getInstance(context.applicationContext)
        .sendBroadcast(Intent("elritix.intent.action.USER_LOGIN"))
}

/** The email login's name for [refreshAfterLogin]. */
fun AppUtils.notifyLoginChanged(context: Context) = refreshAfterLogin(context)
