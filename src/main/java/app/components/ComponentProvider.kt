package app.components

/** Hands out a component instance. */
interface ComponentProvider {
    fun get(): Any?
}
