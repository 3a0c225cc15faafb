package app.registry

import app.components.ComponentFactory

/** A component that may become available later; a registered handler gets its provider then. */
interface HandlerRegistry {
    fun register(handler: ComponentFactory)
}
