package timing

/** A clock reading the wall-clock time. */
open class WebViewBridge {
    open fun getTime(): Long = System.currentTimeMillis()
}
