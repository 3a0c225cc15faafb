package app.util4

/** Holds one value handed between roles. */
class ValueHolder(@JvmField val value: Any?)
