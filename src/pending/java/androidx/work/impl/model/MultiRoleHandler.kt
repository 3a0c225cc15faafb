/*
 * A single class that takes on one of several unrelated roles, picked by the constructor. The
 * `type` field records which constructor ran, and the untyped slots `primary`, `secondary` and
 * `tertiary` hold that role's collaborators. Each method casts those slots back to the types it
 * expects. The roles are: a provider that builds an object from two nested providers and a
 * context, queries and inserts for work tags, a lifecycle event dispatcher, a drawable-to-bytes
 * transcoder, an emoji scanner with a glyph check, and an HTTP callback that syncs offline
 * packages and releases a latch. A method called on an instance built for another role fails at
 * one of these casts.
 */
package androidx.work.impl.model

import android.content.Context
import android.database.Cursor
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.text.Editable
import android.text.Selection
import android.util.SparseArray
import android.view.Choreographer
import android.view.KeyEvent
import androidx.core.view.j0_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.k0_2
import androidx.lifecycle.l0_2
import androidx.lifecycle.r1_2
import androidx.work.impl.WorkDatabase_Impl
import com.android.billingclient.api.g0_2
import com.elritix.compontent.jsbridge.offline.net.ApiService
import com.elritix.compontent.jsbridge.offline.util.OfflinePackageStore
import di.ContextModule
import download.PackageDownloadListener
import frame.FrameTarget
import gif.GifImageDrawable
import kotlin.jvm.internal.Ref
import app.offline.OfflinePackageInfo
import options.LoadOptions
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import provider.InstanceProvider
import spans.SpanFactory
import h5offline.AppInfo
import strings.StringFormatter
import support.ApplicationContextHolder
import support.EmojiMetadata
import support.EmojiNode
import support.EmojiProcessCallback
import support.EmojiSpan
import support.EmojiStateMachine
import support.ExclusionCallback
import support.GlyphChecker
import transcode.GifBytesTranscoder
import transcode.Transcoder
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.concurrent.CountDownLatch

class MultiRoleHandler : InstanceProvider<Any>, Transcoder<Drawable, ByteArray>, okhttp3.Callback {

    /**
     * Only toString reads this, and only the value 5 changes what it prints.
     */
    var type: Int = 0

    /**
     * Untyped slot whose meaning depends on the constructor: the database, a k0_2, the span
     * factory, the frame target, a name string, and so on.
     */
    var primary: Any? = null

    var secondary: Any? = null

    var tertiary: Any? = null

    /**
     * Sets only type, so the three slots stay null and any method that casts them to a non-null
     * type fails until they are assigned.
     */
    constructor(type: Int) {
        this.type = type
    }

    /**
     * Assigns every slot directly. provide() needs providers in primary and secondary and a
     * ContextModule in tertiary. The HTTP callback needs a g0_2, a CountDownLatch and a
     * Ref.BooleanRef, in that order.
     */
    constructor(primary: Any?, type: Int, secondary: Any?, tertiary: Any?) {
        this.type = type
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    constructor(name: String) {
        type = 5
        // The same helper goes into both secondary and tertiary. toString starts walking its chain
        // from secondary's b field and prints primary as the prefix.
        val helper = com.google.android.gms.internal.play_billing.i_2()
        secondary = helper
        tertiary = helper
        primary = name
    }

    constructor(provider: l0_2) {
        type = 2
        primary = k0_2(provider)
        // The no-argument Handler binds to the calling thread's Looper, so this constructor must
        // run on a thread that has one. handleLifecycleEvent posts to it.
        secondary = Handler()
    }

    constructor(database: WorkDatabase_Impl) {
        type = 0
        primary = database
        // insertWorkTags uses the b_2 in secondary to write rows. Both tag methods use primary for
        // the thread check and transactions.
        secondary = b_2(database, 6)
        tertiary = h_2(database, 19)
    }

    constructor(parameters: org.spongycastle.pqc.crypto.xmss.n_2) {
        type = 10
        secondary = null
        tertiary = null
        primary = parameters
    }

    constructor(repo: i_2, spanFactory: SpanFactory, glyphChecker: GlyphChecker, exclusions: Set<IntArray>) {
        // processEmojiSequence reads the trie root from secondary, and hasEmojiGlyph reads the
        // checker from tertiary, so all three slots are set before the exclusions are scanned.
        type = 1
        primary = spanFactory
        secondary = repo
        tertiary = glyphChecker
        if (!exclusions.isEmpty()) {
            // Marks each excluded sequence once so it is not treated as a default emoji later.
            for (codepoints in exclusions) {
                // Builds the string from the whole code point array. maxEmoji of 1 stops after the
                // first match, and seekBack true skips the glyph check, so each exclusion is
                // reported at most once.
                val text = String(codepoints, 0, codepoints.size)
                val callback = ExclusionCallback(text)
                processEmojiSequence(text, 0, text.length, 1, true, callback)
            }
        }
    }

    constructor(target: FrameTarget) {
        type = 12
        type = 12
        primary = target
        // Choreographer.getInstance() returns the calling thread's instance and needs a Looper on
        // that thread.
        secondary = Choreographer.getInstance()
        tertiary = androidx.databinding.r_2(this, 1)
    }

    override fun provide(): Any {
        // The providers in primary and secondary are asked in that order, and the context is
        // reached through tertiary's ContextModule. Each call builds a new e_2 from the three.
        val service: Any? = (primary as InstanceProvider<*>).provide()
        val dependency = (secondary as InstanceProvider<*>).provide() as com.google.android.play.core.appupdate.d_2
        val context: Context = ((tertiary as ContextModule).contextHolder as ApplicationContextHolder).context
        return com.google.android.play.core.appupdate.e_2(
            service as com.google.android.play.core.appupdate.k_2,
            dependency, context)
    }

    fun queryTagsByWorkSpecId(workSpecId: String): ArrayList<String> {
        val _statement: androidx.room.a0_2
        // One placeholder, bound to the id below. DISTINCT returns each tag once even if it is
        // stored on several rows.
        _statement = androidx.room.a0_2.c(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
        _statement.q(1, workSpecId)
        val database = primary as WorkDatabase_Impl
        // Checked before the query runs, so callers must not call this from the main thread.
        database.assertNotMainThread()
        val _cursor: Cursor
        _cursor = com.facebook.appevents.l_2.s(database, _statement, false)
        try {
            val _result: ArrayList<String>
            // Presized to the row count. Each row's column 0 is appended, and no rows give an
            // empty list.
            _result = ArrayList(_cursor.count)
            while (_cursor.moveToNext()) {
                val _item: String
                _item = _cursor.getString(0)
                _result.add(_item)
            }
            return _result
        } finally {
            // Runs whether reading succeeds or throws, closing the cursor and calling d() on the
            // statement.
            _cursor.close()
            _statement.d()
        }
    }

    fun insertWorkTags(workSpecId: String, tags: Set<String>) {
        // Each tag gets its own transaction. If one insert throws, that tag is rolled back,
        // earlier tags stay committed and later ones are not tried. An empty set does nothing.
        for (tag in tags) {
            val __entity: WorkTag
            __entity = WorkTag(tag, workSpecId)
            val database = primary as WorkDatabase_Impl
            database.assertNotMainThread()
            database.beginTransaction()
            try {
                (secondary as b_2).g(__entity)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }
    }

    fun handleLifecycleEvent(event: Lifecycle.Event) {
        // Runs the still pending dispatch before the new one is posted.
        val prev: r1_2? = tertiary as r1_2?
        if (prev != null) {
            prev.run()
        }
        val current: r1_2
        // postAtFrontOfQueue makes the new dispatch run before messages already waiting on the
        // handler.
        current = r1_2(primary as k0_2, event)
        tertiary = current
        (secondary as Handler).postAtFrontOfQueue(current)
    }

    override fun transcode(
        input: com.bumptech.glide.load.engine.a0_2<Drawable>,
        options: LoadOptions
    ): com.bumptech.glide.load.engine.a0_2<ByteArray>? {
        val drawable: Drawable
        // Picks a path by the drawable's runtime class. A BitmapDrawable is wrapped with the b_2
        // in primary and handed to secondary. A GifImageDrawable goes to the transcoder in
        // tertiary.
        drawable = input.get() as Drawable
        if (drawable is BitmapDrawable) {
            val bitmapDrawable: BitmapDrawable = drawable
            val bitmapResource = com.bumptech.glide.load.resource.bitmap.d_2.b(bitmapDrawable.bitmap,
                primary as com.bumptech.glide.load.engine.bitmap_recycle.b_2)
            return (secondary as com.android.billingclient.api.x_2).d(bitmapResource, options)
        } else if (drawable is GifImageDrawable) {
            // The input is retyped because the drawable was just shown to be a GifImageDrawable.
            @Suppress("UNCHECKED_CAST")
            return (tertiary as GifBytesTranscoder).transcode(
                input as com.bumptech.glide.load.engine.a0_2<GifImageDrawable>, options)
        }
        // Any other drawable class gives no result.
        return null
    }

    fun processEmojiSequence(
        seq: CharSequence,
        start: Int,
        end: Int,
        maxEmoji: Int,
        seekBack: Boolean,
        callback: EmojiProcessCallback
    ): Any? {
        // Walks a trie of code points rooted at secondary's c. Each complete emoji goes to the
        // callback until maxEmoji matches are counted or handleEmoji returns false, and then
        // getResult is returned.
        val stateMachine = EmojiStateMachine((secondary as i_2).c as EmojiNode)
        var pos: Int = start
        // Read before the loop, so start must be a valid index into seq even when start equals
        // end.
        var cp: Int = Character.codePointAt(seq, pos)
        var addEmoji: Boolean = true
        var matches: Int = 0
        // Each continue to this label restarts matching with emojiStart set to the current pos.
        // The loop leaves only through the return below.
        addEmoji@ while (true) {
            val emojiStart: Int = pos
            // Also stops once handleEmoji has returned false.
            while (pos < end && matches < maxEmoji && addEmoji) {
                val children: SparseArray<*>? = stateMachine.currentNode.children
                val next: EmojiNode?
                if (children == null) {
                    next = null
                } else {
                    next = children.get(cp) as EmojiNode?
                }
                // 1: no emoji here, 2: keep reading, 3: an emoji ends before this codepoint
                val action: Int
                // State 2 means a partial match is in progress. Any other state means the scanner
                // is looking for the first code point of a sequence.
                if (stateMachine.state != 2) {
                    if (next == null) {
                        stateMachine.reset()
                        action = 1
                    } else {
                        stateMachine.state = 2
                        stateMachine.currentNode = next
                        stateMachine.currentDepth = 1
                        action = 2
                    }
                } else if (next != null) {
                    stateMachine.currentNode = next
                    stateMachine.currentDepth++
                    action = 2
                } else if (cp == 65038) {
                    // U+FE0E asks for text presentation
                    stateMachine.reset()
                    action = 1
                } else if (cp != 65039) {
                    // A mismatch after a partial match ends the sequence at the node reached so
                    // far. It counts only if that node carries data, and a single code point
                    // counts only when isDefaultEmoji allows it.
                    val current: EmojiNode = stateMachine.currentNode
                    if (current.data != null) {
                        if (stateMachine.currentDepth == 1) {
                            if (!stateMachine.isDefaultEmoji()) {
                                stateMachine.reset()
                                action = 1
                            } else {
                                stateMachine.flushNode = stateMachine.currentNode
                                stateMachine.reset()
                                action = 3
                            }
                        } else {
                            stateMachine.flushNode = current
                            stateMachine.reset()
                            action = 3
                        }
                    } else {
                        stateMachine.reset()
                        action = 1
                    }
                } else {
                    // U+FE0F asks for emoji presentation
                    action = 2
                }
                stateMachine.lastCodepoint = cp
                when (action) {
                    1 -> {
                        // Retries from one code point after emojiStart, not after pos, so a failed
                        // multi-code-point attempt is rescanned from its second code point. For
                        // example, with emojiStart 0 on a surrogate pair, pos becomes 2.
                        pos = Character.charCount(Character.codePointAt(seq, emojiStart)) + emojiStart
                        if (pos < end) {
                            cp = Character.codePointAt(seq, pos)
                        }
                        continue@addEmoji
                    }

                    2 -> {
                        // Moves past one or two chars, depending on whether cp is a supplementary
                        // code point.
                        pos += Character.charCount(cp)
                        if (pos < end) {
                            cp = Character.codePointAt(seq, pos)
                        }
                    }

                    3 -> {
                        // pos was not advanced, so the code point that ended the match is read
                        // again as the start of the next search. With seekBack false, a sequence
                        // the font already draws is skipped without counting toward maxEmoji.
                        if (!seekBack && hasEmojiGlyph(seq, emojiStart, pos, stateMachine.flushNode.data)) {
                            continue@addEmoji
                        }
                        // The return value decides whether scanning goes on: false ends the inner
                        // loop at its next check.
                        addEmoji = callback.handleEmoji(seq, emojiStart, pos, stateMachine.flushNode.data)
                        matches++
                        continue@addEmoji
                    }
                }
            }

            // An emoji may still be pending at the end of the text.
            if (stateMachine.state == 2 && stateMachine.currentNode.data != null
                && (stateMachine.currentDepth > 1 || stateMachine.isDefaultEmoji())
                && matches < maxEmoji && addEmoji
                && (seekBack || !hasEmojiGlyph(seq, emojiStart, pos, stateMachine.currentNode.data))) {
                // This last report does not count toward matches, and its return value is ignored
                // because only getResult follows.
                callback.handleEmoji(seq, emojiStart, pos, stateMachine.currentNode.data)
            }
            return callback.getResult()
        }
    }

    /**
     * The answer is cached on the metadata object. The first sequence checked for a given metadata
     * therefore decides the result for every later call with it, whatever range those calls pass.
     */
    fun hasEmojiGlyph(
        sequence: CharSequence,
        start: Int,
        end: Int,
        metadata: EmojiMetadata
    ): Boolean {
        // The two low bits cache the check: 0 = not checked, 1 = no glyph, 2 = glyph present.
        if ((metadata.glyphState and 3) == 0) {
            val glyphChecker: GlyphChecker = tertiary as GlyphChecker
            val item: j0_2 = metadata.getMetadataItem()
            val offset: Int = item.b(8)
            if (offset != 0) {
                (item.d as ByteBuffer).getShort(offset + item.a)
            }
            // Reuses the builder held in the shared cache, creating it on first use and clearing
            // it before each check.
            val box = GlyphChecker.stringBuilderCache
            if (box.get() == null) {
                box.set(StringBuilder())
            }
            val sb: StringBuilder = box.get() as StringBuilder
            sb.setLength(0)
            // Copies chars from start up to but not including end, so an empty range checks the
            // empty string.
            for (i in start until end) {
                sb.append(sequence[i])
            }
            val paint: Paint = glyphChecker.textPaint
            // True when the typeface set on the paint has a glyph for the whole string.
            val hasGlyph: Boolean = paint.hasGlyph(sb.toString())
            // Keeps the bit of value 4 and replaces the low two bits. For example, glyphState 4
            // with a glyph found becomes 6, which masks to 2, so the method returns true.
            val keptFlags: Int = metadata.glyphState and 4
            metadata.glyphState = if (hasGlyph) keptFlags or 2 else keptFlags or 1
        }
        return (metadata.glyphState and 3) == 2
    }

    override fun onFailure(call: okhttp3.Call, e: IOException) {
        // The latch in secondary is counted down even on failure, so a waiting thread is released.
        // The flag in tertiary is left unchanged.
        e.printStackTrace()
        (secondary as CountDownLatch).countDown()
    }

    override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
        // Each path through this method counts down the latch in secondary exactly once. The flag
        // in tertiary is set only when a package list was parsed: to true when nothing needs
        // downloading, otherwise to the combined download result.
        val manager: g0_2 = primary as g0_2
        // An unsuccessful response is closed here and then falls through to the final countDown.
        if (!response.isSuccessful) response.close()
        if (response.isSuccessful) {
            val responseBody: okhttp3.ResponseBody?
            responseBody = response.body
            if (responseBody != null) {
                val jsonString: String
                jsonString = try {
                    // Reads the whole body into memory. If reading fails, the latch is released
                    // and nothing is saved.
                    responseBody.string()
                } catch (e: IOException) {
                    e.printStackTrace()
                    (secondary as CountDownLatch).countDown()
                    return
                }
                var packageInfoList: Iterable<OfflinePackageInfo>?
                try {
                    // A parse failure leaves the list null, so stored data and the result flag
                    // stay as they were.
                    packageInfoList = g0_2.c(manager, jsonString)
                } catch (e: JSONException) {
                    e.printStackTrace()
                    packageInfoList = null
                }
                if (packageInfoList != null) {
                    val localPackageList: MutableList<OfflinePackageInfo>
                    localPackageList =
                        packageInfoList.map { Pair(it.url, it) }.toMap().values.toMutableList()

                    // preferences之前保存的数据
                    val preference: String? = OfflinePackageStore.getPreferences()
                        .getString("package_info", "")
                    val oldOfflineList: Iterable<OfflinePackageInfo>
                    if (!preference.isNullOrEmpty()) {
                        oldOfflineList = OfflinePackageStore.parseOfflineModels(JSONArray(preference), true)
                    } else {
                        oldOfflineList = emptyList()
                    }

                    val oldOfflineMap: Map<String?, OfflinePackageInfo>
                    // Keyed by modelName, so with duplicate names among the stored entries the
                    // last one is kept.
                    oldOfflineMap = oldOfflineList.map { Pair(it.modelName, it) }.toMap()

                    // 对比拉取到的数据，保存本地数据
                    localPackageList.map {
                        // A fetched entry takes the stored filePath and stops needing an upgrade
                        // only if its updateTime is not newer and the stored entry has a file. For
                        // example, fetched 5 against stored 5 with a path is not downloaded, while
                        // fetched 6 keeps its pendingUpgrade value.
                        oldOfflineMap[it.modelName]?.let { info ->
                            if (it.updateTime <= info.updateTime) {
                                // 本地已下载最新版资源
                                if (!info.filePath.isNullOrEmpty()) {
                                    it.pendingUpgrade = false
                                    it.filePath = info.filePath
                                }
                            }
                        }
                    }

                    // 需要下载更新的资源
                    val filteredLocalPackageList: List<OfflinePackageInfo>
                    filteredLocalPackageList =
                        localPackageList.filter { it.pendingUpgrade }

                    val result: Ref.BooleanRef = tertiary as Ref.BooleanRef
                    if (filteredLocalPackageList.isNotEmpty()) {

                        val counter: CountDownLatch
                        // One count per download. Every listener shares this counter and the
                        // success flag, and await below returns only once the count reaches zero.
                        counter = CountDownLatch(filteredLocalPackageList.size)

                        val success: Ref.BooleanRef
                        success = Ref.BooleanRef()
                        success.element = true
                        filteredLocalPackageList.map {
                            val fileName: String
                            // The name is derived from modelName joined with updateTime, so a
                            // newer updateTime yields a different path and zip file.
                            fileName = com.facebook.appevents.l_2.p(it.modelName + it.updateTime)
                            val filePath: String = AppInfo.getOfflineDir() + "/" + fileName
                            val zipFilePath: String
                            zipFilePath =
                                StringFormatter.concat(filePath, ".zip")
                            val listener: PackageDownloadListener
                            listener = PackageDownloadListener(zipFilePath, filePath, it, counter, success)
                            val api: ApiService = manager.b as ApiService
                            (api.delegate as ApiService).download(it.url, c_2(listener, 6, zipFilePath))
                        }
                        try {
                            counter.await()
                        } catch (e: InterruptedException) {
                            // If the thread is interrupted, the wait ends early and success is
                            // read as it stands at that moment.
                            e.printStackTrace()
                        }
                        result.element = success.element

                        // 将元数据存入preference，为空的无需下载
                        val localOfflineModels: List<OfflinePackageInfo>
                        localOfflineModels =
                            localPackageList.filter { !it.filePath.isNullOrEmpty() }
                        val modelsJson: JSONArray
                        modelsJson = JSONArray()
                        localOfflineModels.forEach { model ->
                            val json: JSONObject
                            json = JSONObject()
                            json.put("update_time", model.updateTime)
                            json.put("name", model.modelName)
                            json.put("url", model.url)
                            json.put("filePath", model.filePath)
                            json.put("size", model.packageSize)
                            modelsJson.put(json)
                        }
                        // commit() writes synchronously before cleanup starts.
                        OfflinePackageStore.getPreferences().edit()
                            .putString("package_info", modelsJson.toString())
                            .commit()

                        // 删除无用文件
                        val validFiles: List<String?>
                        // Null paths become empty strings, which never equal an absolute path.
                        validFiles = localOfflineModels.map { it.filePath ?: "" }

                        val basePath: String
                        basePath = AppInfo.getOfflineDir()
                        val baseDir: File
                        baseDir = File(basePath)
                        if (baseDir.exists() && baseDir.isDirectory) {
                            baseDir.listFiles()?.let innerLet@{ files ->
                                if (files.isEmpty()) {
                                    return@innerLet
                                }
                                for (file in files) {
                                    // Anything directly under the offline directory whose absolute
                                    // path is not a saved filePath is removed, whether it is a
                                    // file or a directory.
                                    if (validFiles.contains(file.absolutePath)) {
                                        continue
                                    }
                                    if (file.isFile) {
                                        // A failed delete counts down and returns here, skipping
                                        // the remaining files and the final countDown, so the
                                        // latch is still released only once.
                                        if (!file.delete()) {
                                            (secondary as CountDownLatch).countDown()
                                            return
                                        }
                                    } else if (file.isDirectory) {
                                        if (!com.facebook.appevents.l_2.e(file)) {
                                            (secondary as CountDownLatch).countDown()
                                            return
                                        }
                                    }
                                }
                            }
                            // File.delete removes a directory only if it is empty, so this
                            // succeeds only when nothing was kept.
                            baseDir.delete()
                        }
                    } else {
                        // 本地数据已是最新
                        result.element = true
                    }
                }
            }
        }
        (secondary as CountDownLatch).countDown()
    }

    override fun toString(): String {
        // For type 5, prints primary followed by the values along the chain from secondary.b in
        // braces, separated by commas. Arrays go through deepToString with the outer brackets cut
        // off, so a name N with values 1 and an int array of 2 and 3 prints N{1, [2, 3]}. Every
        // other type falls back to the default.
        when (type) {
            5 -> {
                val sb = StringBuilder(32)
                sb.append(primary as String)
                sb.append('{')
                var holder: com.google.android.gms.internal.play_billing.i_2? =
                    (secondary as com.google.android.gms.internal.play_billing.i_2).b
                var separator = ""
                while (holder != null) {
                    val value: Any? = holder.a
                    sb.append(separator)
                    if (value != null && value.javaClass.isArray) {
                        val text: String = Arrays.deepToString(arrayOf<Any?>(value))
                        sb.append(text, 1, text.length - 1)
                    } else {
                        sb.append(value)
                    }
                    holder = holder.b
                    separator = ", "
                }
                return sb.append('}').toString()
            }

            else -> return super.toString()
        }
    }

    companion object {

        /**
         * Deletes a whole EmojiSpan at the caret in one step. Forward deletes a span that starts
         * at the caret, backward one that ends there, and a caret strictly inside deletes either
         * way. Only the first matching span is removed, and true is returned.
         */
        @JvmStatic
        fun deleteSpanAtSelection(
            editable: Editable,
            event: KeyEvent,
            forward: Boolean
        ): Boolean {
            // Any held modifier key leaves the event to default handling.
            if (!KeyEvent.metaStateHasNoModifiers(event.metaState)) {
                return false
            }
            val selectionStart: Int
            selectionStart = Selection.getSelectionStart(editable)
            val selectionEnd: Int
            selectionEnd = Selection.getSelectionEnd(editable)
            // -1 means there is no selection, and unequal ends mean a range is selected. In both
            // cases nothing is deleted here.
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                val spans: Array<EmojiSpan>?
                spans = editable.getSpans(selectionStart, selectionEnd, EmojiSpan::class.java)
                if (spans != null && spans.isNotEmpty()) {
                    for (span in spans) {
                        val spanStart: Int
                        spanStart = editable.getSpanStart(span)
                        val spanEnd: Int = editable.getSpanEnd(span)
                        if (forward && spanStart == selectionStart ||
                            !forward && spanEnd == selectionStart ||
                            selectionStart > spanStart && selectionStart < spanEnd) {
                            editable.delete(spanStart, spanEnd)
                            return true
                        }
                    }
                }
            }
            return false
        }
    }
}
