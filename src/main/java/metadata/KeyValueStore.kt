package metadata

/** Custom keys of a crash report; lock on the store while reading [entries]. */
class KeyValueStore {
    @JvmField
    val entries = HashMap<String, String>()
}
