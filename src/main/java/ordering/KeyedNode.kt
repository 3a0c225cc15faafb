package ordering

/** An entry ordered by its [key]. */
open class KeyedNode(@JvmField val key: String)
