package domain

/** The success outcome of a result. The other names are the same single value. */
object ExtensionType {
    @JvmField val a: ExtensionType = this
    @JvmField val SUCCESS: ExtensionType = this
    @JvmField val BOOK: ExtensionType = this
    @JvmField val GENRE: ExtensionType = this
    @JvmField val IS_GUGUBA: ExtensionType = this
}
