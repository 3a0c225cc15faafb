package kotlin.collections

/** Shrunk CollectionsKt helpers: n = contains, o/y/E = toList. */
object h0 {
    @JvmStatic
    fun n(element: Any?, iterable: Iterable<*>): Boolean = iterable.contains(element)

    @JvmStatic
    fun <T> o(iterable: Iterable<T>): List<T> = iterable.toList()

    @JvmStatic
    fun <T> y(iterable: Iterable<T>): List<T> = iterable.toList()

    @JvmStatic
    fun <T> E(iterable: Iterable<T>): List<T> = iterable.toList()
}
