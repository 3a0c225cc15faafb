package android.support.v4.media.session

/** Shrunk emoji metadata loader callback: [J] takes the built metadata, [I] the failure. */
abstract class a_2 {
    abstract fun J(repo: Any?)

    abstract fun I(e: Throwable)
}
