/*
 * Bundles a set of flags with a map from fragment class name to the violation classes exempted for
 * that class; EMPTY carries neither.
 */
package app.strictmode

import androidx.fragment.app.strictmode.Violation
import java.util.LinkedHashMap

class StrictModePolicy(flags: Set<Flag>, allowedViolations: Map<String, Set<Class<out Violation>>>) {
    val flags: Set<Flag>

    val allowedViolations: Map<String, Set<Class<out Violation>>>

    companion object {
        @JvmField
        val EMPTY: StrictModePolicy = StrictModePolicy(emptySet(), emptyMap())
    }

    init {
        this.flags = flags
        // Entries are copied into a new map that keeps the caller's iteration order.
        val map = LinkedHashMap<String, Set<Class<out Violation>>>()
        for (entry in allowedViolations.entries) {
            map[entry.key] = entry.value
        }
        this.allowedViolations = map
    }
}
