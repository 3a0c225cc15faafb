/*
 * Runs one of two jobs, chosen by the kind its constructor sets. The first constructor fixes kind
 * 0 and fills the key-fetch fields. The second takes the caller's kind and fills the share fields.
 * Kind 0 passes its result to a waiting thread through the shared reference and condition.
 */
package androidx.work

import android.content.Intent
import app.webbridge.WebJsBridge
import com.evbetor.app.ui.common.ExternalWebFragment
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * A step run off the caller, by constructor: fetching the OpenID public key [kid] from [url] into
 * [publicKey] and then signalling [condition] (kind 0), or sharing a web page's title, text and
 * link through the system share sheet (kind 2).
 */
class z_2 : Runnable {
    private val kind: Int
    private var url: URL? = null
    private var publicKey: Ref.ObjectRef<String?>? = null
    private var kid: String? = null
    private var lock: ReentrantLock? = null
    private var condition: Condition? = null
    private var bridge: WebJsBridge? = null
    private var title: String? = null
    private var content: String? = null
    private var link: String? = null
    private var imageUrl: String? = null

    constructor(url: URL, publicKey: Ref.ObjectRef<String?>, kid: String, lock: ReentrantLock, condition: Condition) {
        kind = 0
        this.url = url
        this.publicKey = publicKey
        this.kid = kid
        this.lock = lock
        this.condition = condition
    }

    constructor(bridge: WebJsBridge, title: String, content: String?, link: String?, imageUrl: String?, kind: Int) {
        this.kind = kind
        this.bridge = bridge
        this.title = title
        this.content = content
        this.link = link
        this.imageUrl = imageUrl
    }

    override fun run() {
        when (kind) {
            0 -> {
                val connection = url!!.openConnection() as HttpURLConnection
                // On any exception, publicKey keeps the element it had, and the finally block
                // still runs.
                try {
                    val body = connection.inputStream.bufferedReader().use { it.readText() }
                    // optString gives "" for a missing kid, and ifEmpty turns that into null, so a
                    // waiter sees null rather than an empty key.
                    publicKey!!.element = JSONObject(body).optString(kid!!).ifEmpty { null }
                } catch (e: Exception) {
                } finally {
                    connection.disconnect()
                    // signal must be called with the lock held; signalling in finally wakes the
                    // waiter after success and failure alike.
                    lock!!.withLock { condition!!.signal() }
                }
            }
            else -> {
                // Every nonzero kind shares; nothing happens when the bridge has no fragment
                // reference or its value is null.
                val fragment = bridge!!.fragmentRef?.value as ExternalWebFragment? ?: return
                // Null parts are dropped: content "A" with link null gives "A", and both set give
                // "A\nlink".
                val text = listOfNotNull(content, link).joinToString("\n")
                val intent = Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, title)
                    .putExtra(Intent.EXTRA_TEXT, text)
                fragment.startActivity(Intent.createChooser(intent, title))
            }
        }
    }
}
