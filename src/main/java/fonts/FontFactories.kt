package fonts

import android.view.LayoutInflater

/** The reader's view factories by view name (a = register one), looked up with [get]. */
class FontFactories {
    private val factories = HashMap<String, LayoutInflater.Factory2>()

    fun a(name: String, factory: LayoutInflater.Factory2) {
        factories[name] = factory
    }

    operator fun get(name: String): LayoutInflater.Factory2? = factories[name]
}
