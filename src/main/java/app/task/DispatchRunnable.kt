/*
 * Runs one of many deferred jobs against a single target, picked by the integer kind given at
 * construction, with the target cast to the type that branch expects. Most branches make one call
 * on the target. Kind 1 reposts this same runnable every animation frame and kind 11 every second,
 * so each keeps ticking until its stop condition holds. Any kind above 28 is handled as a
 * wake-lock timeout. queryInvalidatedIds reads the invalidated rows of the modification log table
 * directly, apart from the refresh task that kind 5 runs.
 */
package app.task

import action.DeferredAction
import ads.AdCallbackTask
import ads.AdInitTask
import ads.AdLoadTask
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.graphics.Color
import android.os.RemoteException
import android.os.SystemClock
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.MotionEvent
import android.view.animation.AnimationUtils
import androidx.databinding.v_2
import androidx.databinding.y_2
import androidx.recyclerview.widget.StaggeredGridAccess
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.recyclerview.widget.z_2
import androidx.room.q_2
import androidx.viewpager.widget.ViewPager
import androidx.viewpager.widget.ViewPagerAccess
import call.PendingCall
import com.android.billingclient.api.f0_2
import com.android.billingclient.api.t_2
import com.facebook.ads.MediaView
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.internal.ads.sl
import com.google.android.gms.internal.ads.zi_2
import com.google.common.util.concurrent.w_2
import com.evbetor.app.ui.bookstore.widget.LimitChronometer
import com.evbetor.app.widget.TextSwitcherHelper
import connection.ClientConnection
import connection.ConnectionTask
import helper.ReferenceCleaner
import helper.SignOutTask
import operation.PendingOperation
import span.ColorSpan
import startup.AppInitializer
import update.DeferredUpdate
import wakelock.WakeLockHolder
import java.io.Closeable
import java.io.IOException
import java.lang.ref.ReferenceQueue
import java.util.Collections
import java.util.logging.Level
import elritix.io.component.widget.BannerView

/**
 * Both fields are fixed at construction, so a runnable that reposts itself keeps running the same
 * branch on the same target. A target of the wrong type for its kind throws ClassCastException
 * when run.
 */
class DispatchRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // Fails the pending call with an IOException whose message is TIMEOUT.
            0 -> (target as PendingCall).fail(IOException("TIMEOUT"))

            1 -> with(target as androidx.core.widget.e_2) {
                // Returns without reposting when o is false, which is how the per-frame loop below
                // ends.
                if (!o) return

                // m marks the first frame after a start. The timing fields of a are reset once: e
                // and f to now, g to -1 and h to 0.5. Clearing m makes later frames skip this
                // step.
                if (m) {
                    m = false
                    val startTime = AnimationUtils.currentAnimationTimeMillis()
                    a.e = startTime
                    a.g = -1L
                    a.f = startTime
                    a.h = 0.5f
                }

                // Ends the loop in two cases: a.g is set (positive) and more than a.i ms have
                // passed since it, or e() returns false. Clearing o makes any later run return at
                // the first check.
                if ((a.g > 0 && AnimationUtils.currentAnimationTimeMillis() > a.g + a.i) ||
                    !e()
                ) {
                    o = false
                    return
                }

                // n asks for a single synthetic ACTION_CANCEL at the origin, sent to c before
                // scrolling. The event is recycled right after c handles it.
                if (n) {
                    n = false
                    val uptimeMillis = SystemClock.uptimeMillis()
                    val cancelEvent = MotionEvent.obtain(
                        uptimeMillis,
                        uptimeMillis,
                        MotionEvent.ACTION_CANCEL,
                        0f,
                        0f,
                        0
                    )
                    c.onTouchEvent(cancelEvent)
                    cancelEvent.recycle()
                }

                // a.f holds the previous frame's time and is zero only if the reset above never
                // ran, so no delta can be taken from it.
                if (a.f == 0L) {
                    throw RuntimeException("Cannot compute scroll delta before calling start()")
                }

                val aniTime: Long = AnimationUtils.currentAnimationTimeMillis()
                val interpolatorValue = a.a(aniTime)
                val deltaTime: Long = aniTime - a.f

                a.f = aniTime
                // The scroll amount is elapsed ms times 4v(1 - v) times a.d, where v comes from
                // a.a at the current time. For example, v = 0.5 gives a factor of 1, so 16 ms with
                // a.d = 2 scrolls by 32; v = 0 or v = 1 gives 0.
                val currentY =
                    (deltaTime * (interpolatorValue * 4f + -4f * interpolatorValue * interpolatorValue) * a.d).toInt()
                q.scrollListBy(currentY)

                // Reposts this runnable for the next animation frame on c, so the loop runs until
                // one of the returns above.
                c.postOnAnimation(this@DispatchRunnable)
            }

            2 -> {
                with(target as v_2) {
                    synchronized(this@DispatchRunnable) { b = false }

                    // Drains the shared queue v_2.n until poll returns null. Each entry that is a
                    // y_2 has a() called on it; entries of any other type are dropped.
                    var reference = v_2.n.poll()
                    while (reference != null) {
                        if (reference is y_2) {
                            reference.a()
                        }

                        reference = v_2.n.poll()
                    }
                    // While d is detached, nothing else runs. The shared listener v_2.o is removed
                    // and then added, so it stays registered only once however often this path is
                    // taken.
                    if (!d.isAttachedToWindow) {
                        d.removeOnAttachStateChangeListener(v_2.o)
                        d.addOnAttachStateChangeListener(v_2.o)
                    } else {
                        // If e is already set, this run is nested inside a d() call, so only j()
                        // runs. Otherwise, when e() returns true, e is set around d(), so any
                        // nested run takes the j() branch.
                        if (e) {
                            j()
                        } else if (e()) {
                            e = true
                            d()
                            e = false
                        }
                    }
                }
            }

            3 -> with(target as z_2) {
                // A = 1 cancels z's running animation before the fade, A = 2 goes straight to the
                // fade, and any other state leaves z untouched.
                when (A) {
                    1 -> {
                        z.cancel()
                    }

                    2 -> {

                    }

                    else -> {
                        return@with
                    }
                }

                // State 3 marks the fade in progress. z restarts from its current value down to 0
                // over 500 ms, and it must hold float values because animatedValue is cast to
                // Float.
                A = 3
                z.setFloatValues(z.animatedValue as Float, 0f)
                z.duration = 500
                z.start()
            }

            4 -> StaggeredGridAccess.checkForGaps(target as StaggeredGridLayoutManager)

            // InvalidationTracker's own refresh task (Room 2.6.1 keeps its state internal).
            5 -> (target as q_2).refreshRunnable.run()

            6 -> ViewPagerAccess.endScroll(target as ViewPager)

            // scheduled is cleared before performUpdate runs, so a request made during
            // performUpdate finds it false.
            7 -> with(target as DeferredUpdate) {
                scheduled = false
                performUpdate()
            }

            8 -> (target as ClientConnection).handle()

            // Takes the task's connection as a ClientConnection and calls c on its client with a
            // message naming the client class and the sign-out reason.
            9 -> (((target as SignOutTask).connection as ClientConnection).client).let {
                it.c(it.javaClass.name + " disconnecting because it was signed out.")
            }

            // Reports a ConnectionResult with code 4 to the task's callbacks.
            10 -> (target as ConnectionTask).callbacks.onConnectionResult(ConnectionResult(4))

            11 -> (target as LimitChronometer).run {
                // endTime is in epoch seconds, to match currentTimeMillis / 1000. The remainder is
                // clamped at 0, so an end time already past goes straight to the finished text.
                var rt = Math.max(endTime - System.currentTimeMillis() / 1000, 0L) // 剩余时间
                if (rt > 0) {
                    val days: Int
                    // Splits the remaining seconds into days, hours, minutes and seconds, each
                    // step subtracting what it took. For example, 90061 s gives 1 day, leaving
                    // 3661, then 1 hour, leaving 61, then 1 minute and 1 second. The default
                    // format shows this as 01天01:01:01.
                    if (rt >= 86400L) {
                        days = (rt / 86400).toInt()
                        rt -= (86400 * days).toLong()
                    } else {
                        days = 0
                    }
                    val hours: Long
                    if (rt >= 3600L) {
                        hours = rt / 3600
                        rt -= 3600 * hours
                    } else {
                        hours = 0L
                    }
                    val minutes: Long
                    if (rt >= 60L) {
                        minutes = rt / 60
                        rt -= 60 * minutes
                    } else {
                        minutes = 0L
                    }

                    timeFormat.let { format ->
                        val t: String
                        // A custom timeFormat gets the same four arguments in this order: days as
                        // Int, then hours, minutes and seconds as Long.
                        t = if (format == null) {
                            String.format(
                                "%1\$02d天%2\$02d:%3\$02d:%4\$02d",
                                days, hours, minutes, rt
                            )
                        } else {
                            String.format(format, days, hours, minutes, rt)
                        }

                        val spannableString = SpannableStringBuilder(t)
                        // The spans cover offsets 0-2, 3-5, 6-8 and 9-11, which are the four
                        // two-digit fields of the default layout. With three-digit days or a
                        // custom format, they cover whatever characters sit at those offsets.
                        if (highlightDigits) {
                            //天时分秒颜色改变
                            spannableString.setSpan(
                                ColorSpan(Color.parseColor("#FE5353")), 0, 2,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            spannableString.setSpan(
                                ColorSpan(Color.parseColor("#FE5353")), 3, 5,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            spannableString.setSpan(
                                ColorSpan(Color.parseColor("#FE5353")), 6, 8,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            spannableString.setSpan(
                                ColorSpan(Color.parseColor("#FE5353")), 9, 11,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                        setText(spannableString)
                    }

                    // Reposts itself every second while time remains. The else branch posts
                    // nothing, so the countdown stops once the finished text is shown.
                    postDelayed(this@DispatchRunnable, 1000L)
                } else {
                    text = "已结束"
                }
            }

            12 -> (target as t_2).run {
                // Calls o(0) on b, records f0_2.k through w with the fixed arguments 24 and 6,
                // then passes the same code to a.
                val response = b
                response.o(0)
                val responseCode = f0_2.k
                response.w(24, 6, responseCode)
                a(responseCode)
            }

            13 -> with(target as com.bumptech.glide.l_2) { c.addListener(manager) }
            14 -> with(target as ReferenceCleaner) {
                // The loop blocks on the queue until a reference arrives and ends when the thread
                // is interrupted.
                while (true) {
                    try {
                        // Each dequeued reference must be a c_2; any other type throws
                        // ClassCastException and ends the loop.
                        cleanupReference(
                            (referenceQueue as ReferenceQueue<*>).remove() as com.bumptech.glide.load.engine.c_2
                        )
                    } catch (e: InterruptedException) {
                        // remove() clears the interrupt flag when it throws, so the flag is set
                        // again here before the loop ends, leaving the interrupt visible to the
                        // thread.
                        Thread.currentThread().interrupt()
                        return
                    }
                }
            }

            15 -> with(target as MediaView) {
                // Removes the child views and the old component API first. A new media view API is
                // then created by a loader bound to the constructor's context. It is attached
                // before initialize receives the constructor params and this view.
                removeAllViews()
                mAdComponentViewApi = null
                val mediaView: MediaView = this
                mMediaViewApi = DynamicLoaderFactory.makeLoader(mConstructorParams.context).createMediaViewApi()
                attachAdComponentViewApi(mMediaViewApi)
                val mediaViewApi = mMediaViewApi
                mediaViewApi.initialize(mConstructorParams, mediaView)
            }

            16 -> (target as com.google.android.gms.ads.internal.overlay.a_2).c()

            17 -> with(target as com.google.android.gms.internal.appset.e_2) {
                // A missing timestamp reads as -1, so no expiry is computed and nothing is
                // removed.
                val lastAccessTime: Long = com.google.android.gms.internal.appset.e_2.b(a).getLong(
                    "app_set_id_last_used_time", -1L
                )
                // The stored id expires 390 days after its last use
                val expirationTime =
                    if (lastAccessTime != -1L) lastAccessTime + 33696000000L else -1L
                if (expirationTime != -1L && System.currentTimeMillis() > expirationTime) {
                    // The id and its last-used time are removed from two separate preference files
                    // with separate commits, so a failed first commit does not stop the second
                    // removal.
                    if (!(com.google.android.gms.internal.appset.e_2.b(a).edit().remove("app_set_id").commit())) {
                        val pkgName: String = a.packageName.toString()
                        if (pkgName.isNotEmpty()) {
                            "Failed to clear app set ID generated for App $pkgName"
                        }
                    }
                    if (!(a.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE).edit()
                            .remove("app_set_id_last_used_time").commit())
                    ) {
                        val pkgName: String = a.packageName.toString()
                        if (pkgName.isNotEmpty()) {
                            "Failed to clear app set ID last used time for App $pkgName"
                        }
                    }
                }
            }

            18 -> {
                // The cast sits inside the try, so a target that is not Closeable fails with a
                // ClassCastException, a RuntimeException, and is logged like a close() failure.
                // Errors still propagate out of run.
                try {
                    (target as Closeable).close()
                } catch (re: RuntimeException) {
                    w_2.a.log(Level.WARNING, "thrown by close()", re)
                } catch (re: IOException) {
                    w_2.a.log(Level.WARNING, "thrown by close()", re)
                }
            }

            19 -> with(target as TextSwitcherHelper) {
                // The index is incremented, wrapped by texts.size and stored back. For example,
                // with 3 texts, index 2 becomes 3 and wraps to 0. An empty texts list makes the
                // modulo throw ArithmeticException.
                currentIndex++
                textView.setText(texts[(currentIndex % texts.size).also { currentIndex = it }] as CharSequence)
                // Posts switchRunnable again on handler after 4 s, so the texts keep rotating
                // while it stays scheduled.
                handler.postDelayed(switchRunnable, 4 * 1000L)
            }

            20 -> (target as AdLoadTask).run {
                // Kinds 20 to 23 each send a fixed result to a callback, and only when it is
                // non-null. Kinds 20 and 21 send failure code 1, kind 22 sends an empty list and
                // kind 23 passes 1 to k. A RemoteException is swallowed, and only kind 23 logs it.
                loader.callback?.let {
                    try {
                        it.onFailure(1)
                    } catch (remoteException: RemoteException) {
                        com.google.android.gms.internal.ads.zi_2.A
                    }
                }
            }

            21 -> (target as AdCallbackTask).run {
                callback?.let {
                    try {
                        it.onFailure(1)
                    } catch (e: RemoteException) {
                        com.google.android.gms.internal.ads.zi_2.A
                    }

                }
            }

            22 -> (target as AdInitTask).run {
                listener?.let {
                    try {
                        it.L2(Collections.emptyList())
                    } catch (e: RemoteException) {
                        com.google.android.gms.internal.ads.zi_2.A
                    }

                }
            }

            // The cast is nullable, so a null target is accepted and nothing is called.
            23 -> (target as sl?).run {
                this?.let {
                    try {
                        it.k(1)
                    } catch (e: RemoteException) {
                        zi_2.B("#007 Could not call remote method.", e)
                    }

                }
            }

            24 -> AppInitializer.instance.initialize(target as Context)
            25 -> with(target as com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel) {
                Thread.currentThread()
                s()
            }

            26 -> (target as PendingOperation).execute()
            27 -> (target as DeferredAction).perform()
            28 -> with(target as BannerView) {
                // The next tick is posted first, so auto-scroll keeps running while hidden or with
                // fewer than two items. The position advances only when shown with at least two
                // items.
                // BannerView keeps its handler private: startAutoScroll posts on it when not marked
                // as scrolling.
                state = 0
                startAutoScroll(intervalMillis)
                if (isShown && adapter.items.size >= 2) {
                    // Pre-increment, so the scroll target and the indicator both get the new
                    // index, and the index is not wrapped here. For example, from 4 the view
                    // scrolls to 5 and the indicator is updated with 5.
                    val position = ++currentIndex
                    recyclerView.smoothScrollToPosition(position)
                    BannerView.updateIndicator(this, currentIndex)
                }
            }

            else -> with((target as WakeLockHolder)) {
                // Any kind not matched above lands here. Under syncLock, a lock that is held gets
                // one release. If it is still held after that, count is set to 1 and forceRelease
                // runs.
                synchronized(syncLock) {
                    if (isHeld()) {
                        "$tag ** IS FORCE-RELEASED ON TIMEOUT **"
                        release()
                        if (isHeld()) {
                            count = 1
                            forceRelease()
                        }
                    }
                }
            }
        }
    }

    /**
     * Collects column 0 of every row marked invalidated = 1. Statement h runs only when at least
     * one id was found. Kind 5 runs Room's own refresh, which does the same inside its write
     * transaction.
     */
    fun queryInvalidatedIds(): Set<Int> {
        // use closes the cursor even if reading throws, and duplicate ids collapse into one entry
        // of the set.
        val invalidatedTableIds = buildSet {
            (target as q_2).a.query(
                androidx.sqlite.db.SimpleSQLiteQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;"),
                null
            ).use { cursor: Cursor ->
                while (cursor.moveToNext()) {
                    val tableId = cursor.getInt(0)
                    add(tableId)
                }
            }
        }
        if (invalidatedTableIds.isNotEmpty()) {
            // checkNotNull throws IllegalStateException when h is null, so the update never runs
            // without a statement.
            checkNotNull((target as q_2).h)
            val statement = (target as q_2).h
            requireNotNull(statement)
            statement.executeUpdateDelete()
        }
        return invalidatedTableIds
    }
}
