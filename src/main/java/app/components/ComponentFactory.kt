package app.components

/** Receives the provider of a component once it is available. */
interface ComponentFactory {
    fun handle(provider: ComponentProvider)
}
