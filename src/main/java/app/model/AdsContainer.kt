/*
 * Wraps ads in an untyped LinkedHashMap that keeps insertion order.
 */
package app.model

class AdsContainer(
        val ads: LinkedHashMap<*, *>
)
