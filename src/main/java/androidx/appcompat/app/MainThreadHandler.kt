package androidx.appcompat.app

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.evbetor.app.service.BookDownloadService
import group.deny.app.reader.GestureHandler

/**
 * Not AppCompat: the app's main-thread message handler (shrunk name kept); variant picks the role.
 * 3: the chapter download service - message 1 is a start (no chapter count yet) or a progress step,
 * 2 the download finished, 3 it failed; each one reaches the book's listeners and the notification.
 * 4: the reader's gesture timer - 1 shows the press, 2 starts the long press.
 */
class MainThreadHandler(val owner: Any, looper: Looper, val variant: Int) : Handler(looper) {

    constructor(owner: Any, variant: Int) : this(owner, Looper.getMainLooper(), variant)

    override fun handleMessage(msg: Message) {
        when (variant) {
            3 -> {
                val service = owner as BookDownloadService
                val listeners = service.listeners.get(service.bookId) ?: return
                if (msg.what == 1 && service.chapterCount == 0) {
                    listeners.forEach { it.onStart() }
                    return
                }
                listeners.forEach { it.onProgress(msg.what, service.currentIndex, service.chapterCount) }
                if (service.chapterCount > 0) service.updateNotification(service.currentIndex, service.bookName)
            }
            4 -> {
                val tracker = owner as GestureHandler
                val down = tracker.currentDownEvent ?: return
                when (msg.what) {
                    1 -> tracker.listener.onShowPress(down)
                    2 -> {
                        removeMessages(3)
                        tracker.inLongPress = true
                        tracker.listener.onLongPress(down)
                    }
                }
            }
        }
    }
}
