/*
 * Adapts many callback interfaces through a fixed kind and two untyped slots, target and value,
 * filled by the constructor. Depending on those slots, it attaches spans to text, saves an HTTP
 * body to a file and signals a latch, or wraps an action mode and tears down its UI. It can also
 * relay or resume RxJava singles, query Room dependencies, build key=value strings or read a
 * cached Gservices value. Methods cast the slots to the types they expect, so the constructor
 * decides which methods are usable. Among the methods, only onError, onSubscribe, onSuccess and
 * toString branch on kind.
 */
package androidx.work.impl.model

import app.dispatch.b0_2
import app.dispatch.d0_2

import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.text.Spannable
import android.text.SpannableString
import android.view.MenuItem
import android.view.ViewGroup

import androidx.appcompat.app.l0_2
import androidx.core.view.b1_2
import androidx.core.view.k0_2
import androidx.core.view.v0_2
import androidx.work.impl.WorkDatabase_Impl

import com.google.android.gms.internal.ads.e70
import com.google.android.gms.internal.ads.zi_2
import com.google.android.gms.internal.measurement.e4_2
import com.google.android.gms.internal.measurement.f5_2
import com.google.android.gms.internal.measurement.v3_2
import com.google.android.gms.internal.measurement.w3_2
import com.google.android.gms.internal.measurement.y3_2
import com.google.android.gms.internal.measurement.zzgt
import com.google.android.gms.measurement.internal.p2_2

import g6.r1_2

import io.reactivex.exceptions.CompositeException
import io.reactivex.internal.disposables.DisposableHelper

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

import kotlin.jvm.internal.Ref

import lf.a0_2

class CallbackDispatcher : a1.r_2<Any?>, j.b_2, okhttp3.Callback, lf.k_2<Any?>, a0_2<Any?>, p5.b_2<Any>, com.google.android.gms.tasks.OnCompleteListener<Any?>, s3.c_2<Any> {

    val kind: Int
    var target: Any? = null
    var value: Any? = null

    /**
     * Only kind 14 gets a fresh lock object in target, which replaceValue synchronizes on; every
     * other kind leaves both slots null.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            14 -> {
                this.target = Any()
            }
            else -> {

            }
        }
    }

    constructor(target: Any?, kind: Int, value: Any?) {
        this.kind = kind
        this.target = target
        this.value = value
    }

    /**
     * Same as the three-argument constructor with the slot arguments in reverse order; marker only
     * separates the signatures.
     */
    constructor(value: Any?, kind: Int, target: Any?, marker: Boolean) {
        this.kind = kind
        this.value = value
        this.target = target
    }

    /**
     * Sets up add and toString: value is the object whose simple class name heads the string, and
     * target collects the name=value entries.
     */
    constructor(instance: Any?) {
        this.kind = 7
        this.value = instance
        this.target = ArrayList<String>()
    }

    constructor(b: WorkDatabase_Impl) {
        this.kind = 0
        this.target = b
        this.value = b_2(b, 0)
    }

    /**
     * Bit 4 of the metadata flags skips the text. Otherwise the first call wraps the text once,
     * reusing a Spannable or copying anything else into a SpannableString, and each call adds a
     * span over [start, end). 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. Always returns true.
     */
    override fun b(text: CharSequence, start: Int, end: Int, metadata: a1.a0_2): Boolean {
        if ((metadata.c and 4) > 0) {
            return true
        }
        if ((this.target as d0_2?) == null) {
            this.target = d0_2(if (text is Spannable) text else SpannableString(text))
        }
        val span = b0_2(metadata)
        (this.target as d0_2).setSpan(span, start, end, 33)
        return true
    }

    /**
     * Creates the base directory if needed, then copies the body into the file named by value. A
     * write error marks failure and releases the latch, while success is reported through g.
     */
    override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
        val mBaseFilePath = vd.b_2.a()
        val file = File(mBaseFilePath)

        if (!file.exists()) {
            file.mkdirs()
        }
        val fileToSave = File(value as String)
        val body = response.body
        if (body != null) {
            val inputStream = body.source().inputStream()
            body.contentLength()
            // target is the latch holder here: e is the success flag and d the CountDownLatch a
            // waiting thread blocks on.
            val latch = target as g6.n_2
            // A false result aborts before writing: the stream is closed, and the flag is set
            // false and the latch counted down, so the waiter wakes with a failure.
            if (!com.facebook.appevents.l_2.d(fileToSave)) {
                fileToSave.toString()
                try {
                    inputStream.close()
                } catch (closeIOE: IOException) {
                }
                (latch.e as Ref.BooleanRef).element = false
                (latch.d as CountDownLatch).countDown()
                return
            }
            val byteArray = ByteArray(2048)
            var outputStream: FileOutputStream? = null
            try {
                outputStream = FileOutputStream(fileToSave)
                var progress: Int

                // read returns -1 at end of stream; progress is the count actually read, so a
                // short final chunk writes only that many bytes.
                while (inputStream.read(byteArray).also { progress = it } != -1) {
                    outputStream.write(byteArray, 0, progress)
                }

                outputStream.flush()

                // file written, report success
                latch.g()
            } catch (fileExtractException: Exception) {
                fileExtractException.toString()

                // mark the download as failed and release the waiting thread
                (latch.e as Ref.BooleanRef).element = false
                (latch.d as CountDownLatch).countDown()
            } finally {
                // Runs after both success and failure; close errors are ignored.
                try {
                    inputStream.close()
                    outputStream?.close()
                } catch (closeIOE: IOException) {
                }
            }
        }
    }

    /**
     * Network failures mark the download failed and release the latch exactly as a write error
     * does.
     */
    override fun onFailure(call: okhttp3.Call, e: IOException) {
        val resourceDownloadLatchManager = target as g6.n_2

        e.toString()

        (resourceDownloadLatchManager.e as Ref.BooleanRef).element = false
        (resourceDownloadLatchManager.d as CountDownLatch).countDown()
    }

    /**
     * Returns the span wrapper built by b, or null if b never added a span.
     */
    override fun d(): Any? {
        return target as d0_2?
    }

    /**
     * Forwards the end first, then, on the delegate in value, removes the posted runnable x if w
     * is set. If v is set, it cancels any previous animator y and starts a new one on v toward
     * 0.0f, stored in y. It then notifies the host, clears u and calls k0_2.c on the sub-decor.
     */
    override fun a(mode: j.c_2) {
        (target as j.b_2).a(mode)
        val delegate = value as l0_2
        if (delegate.w != null) {
            delegate.l.decorView.removeCallbacks(delegate.x)
        }
        if (delegate.v != null) {
            val previous: b1_2? = delegate.y
            previous?.b()
            val animator: b1_2 = v0_2.a(delegate.v)
            animator.a(0.0f)
            delegate.y = animator
            animator.d(androidx.appcompat.app.y_2(this, 2))
        }
        (delegate.n as androidx.appcompat.app.o_2).onSupportActionModeFinished(delegate.u)
        delegate.u = null
        val subDecor: ViewGroup = delegate.A
        k0_2.c(subDecor)
        delegate.I()
    }

    override fun e(mode: j.c_2, item: MenuItem): Boolean {
        return (target as j.b_2).e(mode, item)
    }

    /**
     * Calls k0_2.c on the sub-decor before the wrapped callback prepares the menu.
     */
    override fun i(mode: j.c_2, menu: k.l_2): Boolean {
        val subDecor: ViewGroup = (value as l0_2).A
        k0_2.c(subDecor)
        return (target as j.b_2).i(mode, menu)
    }

    override fun f(mode: j.c_2, menu: k.l_2): Boolean {
        return (target as j.b_2).f(mode, menu)
    }

    /**
     * Wraps the bitmap in a BitmapDrawable using the resources of p1.b, so the downstream callback
     * in target receives a drawable rather than a bitmap.
     */
    override fun g(p0: Any?, p1: r3.b_2): Boolean {
        val resources: Resources = p1.b.resources
        val bitmap = p0 as Bitmap?
        val drawable = BitmapDrawable(resources, bitmap)
        return (target as s3.c_2<Any>).g(drawable, p1)
    }

    /**
     * Reads the Context from target and the store from value on every call; nothing is cached.
     */
    override fun get(): Any {
        val context = (target as d.a_2).a as Context
        val store = (value as o5.e_2).get()
        return o5.f(context, store as o5.d_2)
    }

    /**
     * Entries are built from name, "=" and the value's string; a null fieldValue still records the
     * text null.
     */
    fun add(fieldValue: Any?, name: String) {
        val entry = ae.a_2.n(name, "=", fieldValue.toString())
        (target as ArrayList<String>).add(entry)
    }

    /**
     * Collects every work_spec_id whose prerequisite is id, in cursor order; an unknown id yields
     * an empty list. It must run off the main thread, and the cursor and statement are released
     * even if reading fails.
     */
    fun getDependentWorkIds(id: String): ArrayList<String> {
        val statement = androidx.room.a0_2.c(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
        statement.q(1, id)
        val database: androidx.room.RoomDatabase = target as WorkDatabase_Impl
        database.assertNotMainThread()
        val cursor: Cursor = com.facebook.appevents.l_2.s(database, statement, false)
        val list: ArrayList<String>
        try {
            list = ArrayList(cursor.count)
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0))
            }
        } finally {
            cursor.close()
            statement.d()
        }
        return list
    }

    /**
     * Logs the error, then posts a window message carrying the paw_id from target and the error
     * text into the web view held by value.
     */
    fun onFailure(error: String?) {
        zi_2.y("Failed to generate query info for the tagging library, error: " + error)
        val script = String.format("window.postMessage({'paw_id': '%1\$s', 'error': '%2\$s'}, '*');", target as String?, error)
        (value as com.google.android.gms.ads.nonagon.signalgeneration.a_2).b.evaluateJavascript(script, null)
    }

    /**
     * A result code of 0 passes the result's a to the callback through the executor; any other
     * code is passed on with the callback instead.
     */
    fun onTypefaceResult(result: i0.f) {
        val resultCode = result.b
        val executor = value as androidx.core.os.e_2
        val callback = target as e0.f
        if (resultCode == 0) {
            executor.execute(p2_2(callback, 16, result.a, false))
        } else {
            executor.execute(a1.i_2(resultCode, 9, callback))
        }
    }

    // Reads a Gservices value, using a cache that is bulk-filled for known key prefixes
    fun readGservicesValue(): Any? {
        val loader = target as e4_2
        val key = value as String
        val contentResolver: ContentResolver? = (loader.b as Context).contentResolver
        val cache: e70 = w3_2.a
        if (contentResolver == null) {
            throw IllegalStateException("ContentResolver needed with GservicesDelegateSupplier.init()")
        }
        // version snapshots the cache generation token h, so a value fetched later outside the
        // lock is stored only if no reset happened meanwhile.
        var version: Any? = null
        var result: String? = null
        synchronized(cache) {
            // First use creates map c, starts a new token and registers a content observer on
            // v3_2.a. Later calls check flag b; if getAndSet finds it set, all maps are cleared, a
            // is reset and a new token starts a fresh generation.
            if ((cache.c as HashMap<String, String?>?) == null) {
                (cache.b as AtomicBoolean).set(false)
                cache.c = HashMap<String, String?>(16, 1.0f)
                cache.h = Any()
                contentResolver.registerContentObserver(v3_2.a, true, y3_2(cache, 0))
            } else if ((cache.b as AtomicBoolean).getAndSet(false)) {
                (cache.c as HashMap<String, String?>).clear()
                (cache.d as HashMap<String, Any?>).clear()
                (cache.e as HashMap<String, Any?>).clear()
                (cache.f as HashMap<String, Any?>).clear()
                (cache.g as HashMap<String, Any?>).clear()
                cache.h = Any()
                cache.a = false
            }
            version = cache.h
            // A cached key returns its value directly; a cached null marks a key already found to
            // be absent.
            if ((cache.c as HashMap<String, String?>).containsKey(key)) {
                val cached = (cache.c as HashMap<String, String?>)[key]
                if (cached != null) {
                    result = cached
                }
                return result
            }
            // Keys matching any prefix in i are served only from a one-time bulk load of all
            // prefixes and never reach the single-key query; once a is true, a missing prefixed
            // key returns null.
            for (prefix in cache.i as Array<String>) {
                if (key.startsWith(prefix)) {
                    if (!cache.a) {
                        val prefixes = cache.i as Array<String>
                        val map: HashMap<String, String?>? = try {
                            f5_2.e(contentResolver, prefixes, f5_2(2)) as HashMap<String, String?>
                        } catch (e: zzgt) {
                            null
                        }
                        if (map != null) {
                            if (!map.isEmpty()) {
                                val keys = map.keys
                                // Keys already held in maps d through g are removed from the
                                // loaded map, so they are not added to c.
                                keys.removeAll((cache.d as HashMap<String, Any?>).keys)
                                keys.removeAll((cache.e as HashMap<String, Any?>).keys)
                                keys.removeAll((cache.f as HashMap<String, Any?>).keys)
                                keys.removeAll((cache.g as HashMap<String, Any?>).keys)
                            }
                            if (!map.isEmpty()) {
                                // An empty c is replaced by the loaded map itself rather than
                                // copied into.
                                if ((cache.c as HashMap<String, String?>).isEmpty()) {
                                    cache.c = map
                                } else {
                                    (cache.c as HashMap<String, String?>).putAll(map)
                                }
                            }
                            // a is set only when the load returned a map, so a failed bulk load is
                            // retried on the next prefixed key.
                            cache.a = true
                        }
                        if ((cache.c as HashMap<String, String?>).containsKey(key)) {
                            val cached = (cache.c as HashMap<String, String?>)[key]
                            if (cached != null) {
                                result = cached
                            }
                            return result
                        }
                    }
                    return result
                }
            }
        }
        // Other uncached keys are queried one at a time outside the lock; a query failure returns
        // null without caching anything.
        var fetched: String? = try {
            f5_2.d(contentResolver, key)
        } catch (e: zzgt) {
            return result
        }
        if (fetched != null && fetched.equals(null)) {
            fetched = null
        }
        synchronized(cache) {
            // A reset since the snapshot leaves the cache untouched, so a stale read cannot refill
            // a cleared generation; null results are cached too.
            if (version === cache.h) {
                (cache.c as HashMap<String, String?>)[key] = fetched
            }
        }
        if (fetched != null) {
            result = fetched
        }
        return result
    }

    /**
     * Locks on target, which the kind-14 constructor creates; a null target makes !! throw
     * NullPointerException.
     */
    fun replaceValue(newValue: r1_2?) {
        synchronized(target!!) {
            value = newValue
        }
    }

    /**
     * Drops the finished completion source from the owner's collection e while holding the owner's
     * lock f.
     */
    override fun onComplete(task: com.google.android.gms.tasks.Task<Any?>) {
        val owner = target as p9.n_2
        val source = value as com.google.android.gms.tasks.TaskCompletionSource
        synchronized(owner.f) {
            owner.e.remove(source)
        }
    }

    override fun onComplete() {
        (target as lf.k_2<Any?>).onComplete()
    }

    /**
     * kind 9 forwards the error unchanged. Otherwise the resume function in the source maps the
     * error to a fallback value, or the fixed value d is used when no function is set. If the
     * function throws, both errors are reported as a CompositeException; a null fallback becomes a
     * NullPointerException caused by the original error.
     */
    override fun onError(e: Throwable) {
        when (kind) {
            9 -> {
                (target as lf.k_2<Any?>).onError(e)
            }
            else -> {
                val source = value as io.reactivex.internal.operators.single.c_2
                val resumeFunction = source.c as qf.Function<Throwable, Any?>?
                val observer = target as a0_2<Any?>
                val resumeValue: Any? = if (resumeFunction != null) {
                    try {
                        resumeFunction.apply(e)
                    } catch (ex: Throwable) {
                        vg.d_2.i(ex)
                        observer.onError(CompositeException(e, ex))
                        return
                    }
                } else {
                    source.d
                }
                if (resumeValue == null) {
                    val npe = NullPointerException("Value supplied was null")
                    npe.initCause(e)
                    observer.onError(npe)
                } else {
                    observer.onSuccess(resumeValue)
                }
            }
        }
    }

    /**
     * kind 9 keeps the disposable in the AtomicReference held in value, with set-once rules; other
     * kinds hand it straight to the downstream observer in target.
     */
    override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
        when (kind) {
            9 -> {
                DisposableHelper.setOnce(value as AtomicReference<io.reactivex.disposables.Disposable>, d)
            }
            else -> {
                (target as a0_2<Any?>).onSubscribe(d)
            }
        }

    }

    override fun onSuccess(item: Any?) {
        when (kind) {
            9 -> {
                (target as lf.k_2<Any?>).onSuccess(item)
            }
            else -> {
                (target as a0_2<Any?>).onSuccess(item)
            }
        }
    }

    /**
     * kind 7 renders as, for example, Foo{a=1, b=2}: entries are joined with a comma and space and
     * no trailing separator, and value must be non-null. Other kinds use the default identity
     * string.
     */
    override fun toString(): String {
        when(kind){
            7 ->{
                val sb = StringBuilder(100)
                sb.append(value!!.javaClass.simpleName).append('{')
                val list = target as ArrayList<String>
                val listLength = list.size
                for (i in 0 until listLength) {
                    sb.append(list[i])
                    if (i < listLength - 1) {
                        sb.append(", ")
                    }
                }
                sb.append('}')
                return sb.toString()
            }
            else -> {
                return super.toString()
            }
        }

    }
}
