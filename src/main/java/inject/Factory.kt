package inject

/** Makes the object it provides. */
interface Factory {
    fun get(): Any
}
