package com.mirotro.academy.firebasepush

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.evbetor.app.AppTest
import com.evbetor.app.data.PreferenceManager
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.evbetor.app.AppRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Push: the FCM service keeps the new token where the push workers read it, the token reaches the
 * server for the signed-in user (PushRegisterWorker), and a pushed notification's tap opens the app.
 */
@RunWith(AppRunner::class)
@Config(application = AppTest.App::class)
class PushTest {

    @Test
    fun tokenAndNotification() {
        val app = RuntimeEnvironment.getApplication()
        // Firebase delivers to the service the manifest declares for its messaging event.
        val event = android.content.Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName)
        assertEquals(FCMService::class.java.name, app.packageManager.resolveService(event, 0)!!.serviceInfo.name)
        val service = Robolectric.buildService(FCMService::class.java).create().get()
        service.onNewToken("fcm-token-1")
        assertEquals("fcm-token-1", PreferenceManager.mPreferences.getString("fcm_token", null))

        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "New chapter")
            putString("gcm.n.body", "Chapter 12 is out")
            putString("book_id", "105")
        }))
        val notification = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .allNotifications.single()
        assertEquals("New chapter", shadowOf(notification).contentTitle)
        val open = shadowOf(notification.contentIntent).savedIntent
        // No click action: the app's home action filter takes it (MainActivity, open.page.HOME with DEFAULT).
        assertEquals(com.evbetor.app.ui.MainActivity::class.java.name, app.packageManager.resolveActivity(open, 0)!!.activityInfo.name)
    }

    /** A token reaches the server for the signed-in user: one a guest got once the user signs in, a new one at once. */
    @Test
    fun newTokenReachesTheServer() {
        val service = Robolectric.buildService(FCMService::class.java).create().get()
        service.onNewToken("fcm-guest")
        AppTest.signIn("pusher@example.com")
        val server = AppTest.standIn()
        val first = AppTest.waitFor { server.reports("push_firebase").lastOrNull { it["push_id"] == "fcm-guest" } }
        service.onNewToken("fcm-token-2")
        val next = AppTest.waitFor { server.reports("push_firebase").lastOrNull { it["push_id"] == "fcm-token-2" } }
        assertEquals(androidx.credentials.v_2.H(), first["user_id"])
        assertEquals(androidx.credentials.v_2.H(), next["user_id"])
    }
}
