package update

/** An update posted once: scheduled is cleared before performUpdate() runs. */
abstract class DeferredUpdate {
    @JvmField
    var scheduled = false

    abstract fun performUpdate()
}
