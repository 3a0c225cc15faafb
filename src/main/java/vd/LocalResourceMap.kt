package vd

/**
 * The offline web package's files: a resource name's key to the path of its local copy. Empty until
 * a package is unpacked, so every resource then loads from the network.
 */
object LocalResourceMap {
    @JvmField
    val files: MutableMap<String, String> = mutableMapOf()
}
