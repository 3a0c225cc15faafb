package scheduling

/** Provides the scheduling configuration. */
interface ConfigProvider {
    fun get(): Any
}
