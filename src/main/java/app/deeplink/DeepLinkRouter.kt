/*
 * Routes link strings and URIs to screens or to external handlers. openWithSource parses the
 * string, appends source_page and source_book_id query parameters, then passes the result to
 * handleUri. handleUri sends http(s) links either to c_2.n (host "h5", after a prefix rewrite) or
 * to an ACTION_VIEW intent. It rebuilds app-scheme links onto the navigation scheme with authority
 * "navigator" and launches them through a package-restricted NAVIGATION intent. Every instance
 * method forwards to the companion; only openWithSource keeps a caller's book id, while the other
 * entry points send "0".
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.credentials.v_2
import com.bumptech.glide.c_2
import com.mirotro.academy.R
import navigation.NavigationMatcher

class DeepLinkRouter {

    /** Opens [url] from [sourcePage]; false when it needs a signed-in user and there is none. */
    fun route(context: Context, url: String, sourcePage: String = "other"): Boolean =
        Companion.openWithDefaultSource(context, url, sourcePage)

    fun open(context: Context, url: String, sourcePage: String, mask: Int = 0): Boolean =
        Companion.openWithDefaultSource(context, url, sourcePage)

    fun handle(context: Context, url: String, sourcePage: String): Boolean =
        Companion.openWithDefaultSource(context, url, sourcePage)

    fun navigate(context: Context, url: String, sourcePage: String): Boolean =
        Companion.openWithDefaultSource(context, url, sourcePage)

    /**
     * This is the only instance method that forwards a caller-supplied sourceBookId; the other
     * instance methods go through openWithDefaultSource.
     */
    fun openWithSource(context: Context, url: String, sourcePage: String, sourceBookId: String): Boolean =
        Companion.openWithSource(context, url, sourcePage, sourceBookId)

    fun openWithDefaultSource(context: Context, url: String, sourcePage: String = "other", mask: Int = 0): Boolean =
        Companion.openWithDefaultSource(context, url, sourcePage)

    companion object {

    /**
     * path 匹配规则表：first 为匹配 path 的正则，second 为该路由附带的标记。
     */
    @JvmField
    val NAVIGATION_SIGN_FALLBACK: List<Pair<Regex, Boolean>> = listOf(
        Regex("/pay$") to true,
        Regex("/lottery$") to false,
        Regex("/fuel$") to true,
        Regex("/discount$") to true,
        Regex("/reader/\\d+(?:/\\d+)?$") to false,
        Regex("/book/\\d+$") to false,
        Regex("/novel/read/\\d+(?:/\\d+)?$") to false,
        Regex("/novel/detail/\\d+$") to false,
        Regex("/actcenter$") to false,
        Regex("/genre/\\d+$") to false,
        Regex("/genre$") to false,
        Regex("/ranking(?:/[^/]+)$") to false,
        Regex("/done$") to false,
        Regex("/recommend/\\d+$") to false,
        Regex("/log/premium$") to true,
        Regex("/log/pay$") to true,
        Regex("/vip$") to true,
        Regex("/more/\\d+$") to false,
        Regex("/cardbox$") to true,
        Regex("/notification$") to true,
        Regex("/topic/\\d+$") to false,
        Regex("/topic$") to false,
        Regex("/search$") to false,
        Regex("/ranking$") to false,
        Regex("/account/info$") to true,
        Regex("/account/link$") to true,
        Regex("/free$") to false,
        Regex("/settings$") to false,
        Regex("/feedback$") to true,
        Regex("/feedback/\\d+$") to true,
        Regex("/settings$") to false,
        Regex("/boutique$") to false
    )

    // Returns false only when NavigationMatcher flags the path as charged and v_2.H() is zero or
    // less. Unknown schemes and launches that throw still return true.
    @JvmStatic
    fun handleUri(context: Context, uri: Uri): Boolean {
        val url = uri.toString().trim()
        if (url.startsWith("http")) {
            // 对h5的页面做域名处理
            if (uri.host == "h5") {
                val realUrl = url.replace("https://h5/", "https://h5.app.example/v1/", true)
                c_2.n(context, realUrl)
            } else {
                try {
                    // When no app resolves the intent, startActivity throws; the catch only prints
                    // the trace, and the method still returns true.
                    context.startActivity(Intent(Intent.ACTION_VIEW).apply {
                        addCategory(Intent.CATEGORY_BROWSABLE)
                        addCategory(Intent.CATEGORY_DEFAULT)
                        data = Uri.parse(url)
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else if (uri.scheme == "ylsyapp" || uri.scheme == context.getString(R.string.navigation_uri_scheme)) {
            // A URI without a path reaches the matcher as an empty string rather than null.
            val path = uri.path.orEmpty()
            val (isNav, isCharge) = NavigationMatcher.matchPath(path)
            val navUri = uri.buildUpon()
                .scheme(context.getString(R.string.navigation_uri_scheme))
                .authority("navigator")
                .path(
                    if (isNav) {
                        path
                    } else {
                        "home"
                    }
                )
                .build()
            // The charge check does not depend on isNav, so an unmatched path can still be blocked
            // here. It runs before any launch, so a false result means no activity was started.
            if (isCharge && v_2.H() <= 0) {
                return false
            }
            try {
                context.startActivity(Intent("elritix.intent.action.NAVIGATION").apply {
                    addCategory(Intent.CATEGORY_DEFAULT)
                    data = navUri
                    // Limiting the intent to this app's package means only its own activities can
                    // receive the custom NAVIGATION action.
                    `package` = context.packageName
                    // For reader paths, an existing reader activity is brought to the front
                    // instead of a new one being stacked. The assignment replaces the flags field
                    // rather than adding to it.
                    if (path.startsWith("/novel/read")) {
                        flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return true
    }

    fun openWithSource(
        context: Context,
        url: String,
        sourcePage: String,
        sourceBookId: String
    ): Boolean {
        val parsed = Uri.parse(url.trim())
        // getQueryParameter throws on opaque URIs such as "mailto:x". Returning here avoids that
        // exception. Relative strings with no scheme are not opaque, so they continue, and
        // handleUri then returns true without acting.
        if (parsed.isOpaque) return false
        val referParam = parsed.getQueryParameter("refer")
        val uri = if (referParam != null) {
            parsed.buildUpon()
                .appendQueryParameter("source_page", referParam)
                .appendQueryParameter("source_book_id", sourceBookId)
                .build()
        } else {
            parsed.buildUpon()
                .appendQueryParameter("source_page", sourcePage)
                .appendQueryParameter("source_book_id", sourceBookId)
                .build()
        }
        return handleUri(context, uri)
    }

    fun openWithDefaultSource(
        context: Context,
        url: String,
        sourcePage: String = "other",
        mask: Int = 0
    ): Boolean {
        // The book id "0" marks links that carry no source book.
        return openWithSource(context, url, sourcePage, "0")
    }

    /** The path table the links are matched against. */
    val routes: List<Pair<Regex, Boolean>>
        get() = NAVIGATION_SIGN_FALLBACK

    // The URI goes straight to handleUri, without the source_page and source_book_id parameters
    // that the string-based methods append.
    @JvmStatic
    fun openUri(context: Context, uri: Uri): Boolean = handleUri(context, uri)

    fun openLink(context: Context, url: String, sourcePage: String, mask: Int = 0): Boolean =
        openWithDefaultSource(context, url, sourcePage)
    }
}
