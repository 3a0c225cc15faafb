package app.transport

/** Turns one payload into another. */
interface PayloadTransformer {
    fun apply(obj: Any?): Any?
}
