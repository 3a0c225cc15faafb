/*
 * Packs one deferred action into a Runnable. The constructor stores an untyped target and a case
 * index, and run() casts the target to the type that index expects and performs that single
 * action. Each index must be paired with a target of the matching type, or the cast throws
 * ClassCastException when the task runs rather than when it is built. Two cases call private
 * helpers: one persists a queued string list to SharedPreferences, and one flushes a marked
 * key-value snapshot to a writer. The secondary constructor builds an instance whose run()
 * rethrows a fragment strict-mode Violation.
 */
package app.dispatch

import android.app.Activity
import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Trace
import android.view.View
import android.widget.EditText
import androidx.core.app.ActivityCompat
import androidx.fragment.app.strictmode.Violation
import androidx.core.graphics.TypefaceCompat
import androidx.core.graphics.TypefaceCompatUtil
import androidx.emoji2.text.MetadataRepo
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyRecyclerView

import com.facebook.appevents.FlushReason
import com.google.android.material.textfield.TextInputLayout
import com.evbetor.app.EvbetorApp
import com.evbetor.app.data.job.JobRunner
import com.evbetor.app.ui.bookdetail.epoxy_models.BookDetailIntroItem
import com.evbetor.app.ui.payment.epoxy_models.PaymentHorizontalScroller
import com.evbetor.app.ui.splash.SplashActivity
import com.qiyukf.uikit.session.module.input.BottomLayoutHelper
import com.qiyukf.unicorn.widget.FullPopupMenu
import events.EventProcessor
import group.deny.platform_google.payment.PaymentClient
import guard.CrashGuard
import kotlinx.coroutines.Job
import metadata.KeyValueStore
import metadata.MetadataWriter
import persistence.MetadataTarget
import storage.PreferenceQueue
import kotlin.jvm.functions.Function1
import java.nio.MappedByteBuffer
import java.util.ArrayDeque
import java.util.HashMap
import java.util.Collections
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

/**
 * Both fields are fixed at construction, so the same instance can be posted more than once and
 * takes the same branch every time.
 */
class DispatchRunnable:Runnable
{
    // caseIndex picks the branch in run(). Any value outside 0..28, including a negative one,
    // falls through to the event-processor branch.
    constructor(target: Any?,caseIndex:Int)
    {
        this.target=target
        this.caseIndex=caseIndex
    }

    val target:Any?
    val caseIndex:Int

    // The name argument is ignored. The violation becomes the target under index 27, so running
    // the instance throws it on whatever thread executes it.
    constructor(name:String,violation: Violation):this(violation,27)

    // Joins the whole queue into one string and writes it under the queue's key. Each item is
    // followed by the separator, so a queue holding a and b with separator "," is stored as "a,b,"
    // with a trailing separator.
    private fun saveStringSet()
    {
        val pending = target as PreferenceQueue
        // Holding the deque's monitor stops other code that locks the same object from changing it
        // during iteration. commit() also runs inside the lock, so the calling thread blocks until
        // the write is done.
        synchronized(pending.queue as ArrayDeque<*>)
        {
            (pending.preferences as SharedPreferences)
                .edit()
                .putString(
                    pending.key as String,
                    run {
                        val buf=StringBuilder()
                        for (item in pending.queue as ArrayDeque<String>)
                        {
                            buf.append(item).append(pending.separator as String)
                        }
                        buf.toString()
                    }
                )
                .commit()
        }
    }

    // Resets the reference in c to null before checking the store. The store's entries are copied
    // and its mark is cleared only while the snapshot's monitor is held. The copy is written only
    // after that monitor is released.
    private fun flushSnapshot()
    {
        val snapshot = target as androidx.room.m_2
        (snapshot.c as AtomicReference<Any?>).set(null)
        val map: Map<String,String>? = synchronized(snapshot)
        {
            val marked = snapshot.b as AtomicMarkableReference<KeyValueStore>
            // If the reference is not marked, the block yields null and no write happens.
            if (marked.isMarked)
            {
                (marked.reference as KeyValueStore).let()
                {
                    synchronized(it) {
                        // The copy is taken under the store's own lock and wrapped read-only, so
                        // later changes to the store do not reach the map passed to the writer.
                        Collections.unmodifiableMap(HashMap<String,String>(it.entries))
                    }
                }.let {
                    // The mark is cleared only after the copy exists. A later call therefore finds
                    // nothing to write until something marks the reference again.
                    marked.set(marked.reference as KeyValueStore,false)
                    return@synchronized it
                }
            }
            else return@synchronized null
        }
        // The write runs outside the snapshot's monitor, so a slow writer does not hold that lock.
        // The writer receives the session id, the copied map and snapshot.a.
        map?.let { (snapshot.d as MetadataTarget).run{ (writer as MetadataWriter).writeKeys(sessionId as String,it,snapshot.a) } }
    }

    override fun run()
    {
        when(caseIndex)
        {
            0->
            {
                // Loads emoji metadata. The task fetches the font, builds a Typeface and a
                // memory-mapped buffer from it, creates a MetadataRepo, and passes either the repo
                // to callback.J or the throwable to callback.I.
                val loader=target as FontMetadataLoader
                synchronized(loader.lock)
                {
                    // The null check is made under the lock so that a callback cleared by another
                    // thread is seen. Returning here leaves run() without calling cleanUp().
                    if (loader.callback==null)
                        return
                }
                try
                {
                    val fontResult=loader.fetchFont()
                    val resultCode=fontResult.resultCode
                    if (resultCode==2)
                    {
                        synchronized(loader.lock) {}
                    }
                    // Any nonzero result code aborts the load. The throw is caught below and
                    // reported through the callback.
                    if (resultCode!=0)
                    {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    val repo=try
                    {
                        // The trace sections nest. Each beginSection has its endSection in a
                        // finally block, so the inner section closes before the outer one even
                        // when creation throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val context=loader.context
                        val fonts=arrayOf(fontResult)
                        Trace.beginSection("TypefaceCompat.createFromFontInfo")
                        val typeface: Typeface?=try
                        {
                            TypefaceCompat.createFromFontInfo(context,null,fonts,0)
                        }
                        finally
                        {
                            Trace.endSection()
                        }
                        val buffer: java.nio.ByteBuffer?=TypefaceCompatUtil.mmap(loader.context,null,fontResult.uri)
                        // If either the mapped buffer or the typeface is null, the load ends with
                        // an exception that reaches the catch block.
                        if (buffer==null||typeface==null)
                        {
                            throw RuntimeException("Unable to open file.")
                        }
                        try
                        {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            MetadataRepo.create(typeface,buffer)
                        }
                        finally
                        {
                            Trace.endSection()
                        }
                    }
                    finally
                    {
                        Trace.endSection()
                    }
                    // The callback is read under the lock again because it may have been cleared
                    // while the font was built. cleanUp() follows on both the success path and the
                    // failure path.
                    synchronized(loader.lock)
                    {
                        loader.callback?.J(repo)
                    }
                    loader.cleanUp()
                }
                catch (e: Throwable)
                {
                    synchronized(loader.lock)
                    {
                        loader.callback?.I(e)
                    }
                    loader.cleanUp()
                }
            }
            // A null target makes this branch a no-op.
            1->
            {
                (target as Job?)?.cancel(null)
            }
            2->ActivityCompat.recreate(target as Activity)
            3->
            {
                val recyclerView=target as EpoxyRecyclerView
                // The adapter is swapped out keeping its views for reuse, and the recycled view pool
                // is cleared only when the activity is gone.
                kotlin.run {
                    val adapter: RecyclerView.Adapter<*>?=recyclerView.adapter
                    adapter?.let {
                        recyclerView.swapAdapter(null, true)
                    }
                    // The safe cast yields null for a context that is not an Activity. The
                    // comparison with true then fails and the pool is kept.
                    if((recyclerView.context as? Activity)?.let { it.isFinishing || it.isDestroyed } == true)
                    {
                        recyclerView.recycledViewPool.clear()
                    }
                }
            }
            4->com.appsflyer.internal.AFInternalTasks.a(target as Function1<*,*>)
            5->
            {
                (target as com.facebook.g).a()
            }
            6->
            {
                val reason=target as FlushReason
                // The flush runs only while CrashGuard has not disabled this class. Any throwable
                // goes to CrashGuard.handle instead of propagating to the executing thread.
                if(!CrashGuard.isDisabled(com.facebook.appevents.h_2::class.java))
                {
                    try
                    {
                        com.facebook.appevents.h_2.d(reason)
                    }
                    catch (e: Throwable)
                    {
                        CrashGuard.handle(com.facebook.appevents.h_2::class.java, e)
                    }
                }
            }
            7->com.facebook.internal.t_2.g(target as com.facebook.internal.t_2)
            8->
            {
                val handler=target as com.facebook.internal.y_2
                val enabled=com.facebook.internal.z_2.b(handler.b)
                handler.a.d(enabled)
            }
            9->
            {
                val field: View=target as EditText
                with(field)
                {
                    // Focus is requested first. The posted runnable then runs later on the view's
                    // message queue, after this call has returned.
                    requestFocus()
                    post(com.google.android.material.internal.m_2(0,this))
                }
            }
            10->(target as com.google.android.material.textfield.c_2).t(true)
            11->
            {
                (target as com.google.android.material.textfield.j_2).run{
                    // The popup state is read once, so the t call and the stored m see the same
                    // value.
                    val popupShowing=h.isPopupShowing
                    t(popupShowing)
                    m=popupShowing
                }
            }
            // The safe call makes this a no-op when the layout has no EditText.
            12->(target as TextInputLayout).editText?.requestLayout()
            13->saveStringSet()
            14->
            {
                val intentTask=target as com.google.firebase.messaging.c0_2
                intentTask.a.action
                intentTask.b.d(null)
            }
            15->
            {
                (target as EvbetorApp).saveFirstUpdateChannel("google")
            }
            16->
            {
                // The job set is captured before the task runs. The key is removed from it in
                // finally even when h() throws.
                val runningJobs=JobRunner.jobSet
                (target  as com.evbetor.app.data.job.UserInfoSyncTask).run {
                    // An Exception is printed and swallowed. An Error still propagates, but only
                    // after the finally block has removed the key.
                    try {
                        h()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                    finally {
                        runningJobs.remove("user_info_sync")
                    }
                }
            }
            17->BookDetailIntroItem.applyLineCollapse(target as BookDetailIntroItem)
            18->PaymentHorizontalScroller.scrollToPosition(target as PaymentHorizontalScroller)
            19->(target as SplashActivity).enterApp()
            20->com.qiyukf.nimlib.l.d_2.b(target as com.qiyukf.nimlib.l.d_2)
            21->com.qiyukf.nimlib.push.net.a_2.c(target as com.qiyukf.nimlib.push.net.a_2)
            22->com.qiyukf.nimlib.push.net.lbs.c_2.a(target as com.qiyukf.nimlib.push.net.lbs.c_2)
            23->BottomLayoutHelper.a(target as BottomLayoutHelper)
            24->FullPopupMenu.a(target as FullPopupMenu)
            25->FullPopupMenu.DimHelper.a(target as FullPopupMenu.DimHelper)
            26->flushSnapshot()
            // Rethrows the stored Violation. This is the branch the secondary constructor selects.
            27->throw target as Violation
            28->
            {
                with(target as PaymentClient)
                {
                    // The client passes itself to its own billing manager.
                    billingManager.attach(this)
                }
            }
            else->
            {
                // Every index not matched above lands here. A mistaken index with a target that is
                // not an EventProcessor fails with ClassCastException, and that failure is not
                // routed through CrashGuard.
                val processor = target as EventProcessor
                // Same guard pattern as index 6: the call is skipped when CrashGuard has disabled
                // the class, and any throwable is handed to CrashGuard.handle.
                if (!CrashGuard.isDisabled(EventProcessor::class.java)) {
                    try {
                        processor.process()
                    } catch (e: Throwable) {
                        CrashGuard.handle(EventProcessor::class.java,e)
                    }
                }
            }
        }
    }

}
