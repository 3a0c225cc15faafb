package com.torletor.app.ui.message

import android.content.Intent
import android.net.Uri
import android.view.View
import app.model.DlMessage
import com.evbetor.app.AppRunner
import com.evbetor.app.AppTest
import com.mirotro.academy.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 21: the message centre by its link: the system messages listed, one read by a tap, one deleted from its menu. */
@RunWith(AppRunner::class)
@Config(application = AppTest.App::class)
class NotificationTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun shown(list: NotificationFragment): List<DlMessage> =
        list.controller.adapter.copyOfModels.filterIsInstance<NotificationItemModel>().map { it.message }

    @Test
    fun systemMessagesAreListedReadAndDeleted() {
        AppTest.signIn("messages@example.com")
        val link = Intent("elritix.intent.action.NAVIGATION", Uri.parse("reader://app/notification/system")).setPackage(app.packageName)
        assertEquals(NotificationActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val first = Robolectric.buildActivity(NotificationActivity::class.java, link.setClass(app, NotificationActivity::class.java)).setup().get()
        // The link's type opens the system messages, and the link's own screen closes (no stray screen below).
        val next = shadowOf(first).nextStartedActivity
        assertEquals(1, next.getIntExtra("type", 0))
        assertTrue(first.isFinishing)
        val screen = Robolectric.buildActivity(NotificationActivity::class.java, next).setup().get()
        val list = screen.supportFragmentManager.findFragmentByTag("NotificationFragment") as NotificationFragment
        val messages = AppTest.waitFor { shown(list).takeIf { it.isNotEmpty() } }.sortedBy { it.id }
        assertEquals(listOf(1, 2), messages.map { it.id })
        assertEquals(listOf(0, 0), messages.map { it.readStatus })
        assertEquals(2, list.viewModel.unReadCount)

        // A tap on the first reads it: the server counts one unread left.
        list.controller.clickMessageListener!!.invoke(messages[0])
        AppTest.waitFor { list.viewModel.unReadCount.takeIf { it == 1 } }
        val server = list.viewModel.repository
        assertEquals(mapOf(1 to "1", 2 to "0"), AppTest.waitFor { server.dlMessageList(1, 0).blockingGet().takeIf { it.unread == 1 } }.data.associate { it.id to it.statusCode })

        // Its menu's delete removes the second from the list and from the server.
        list.controller.actionListener!!.invoke(messages[1], list.requireView())
        AppTest.settle()
        screen.window.decorView.rootView.findViewById<View>(R.id.message_menu_more_delete).performClick()
        assertEquals(listOf(1), AppTest.waitFor { shown(list).map { it.id }.takeIf { it.size == 1 } })
        assertEquals(listOf(1), server.dlMessageList(1, 0).blockingGet().data.map { it.id })
    }
}
