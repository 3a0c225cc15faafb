/*
 * Pairs a name with a boolean flag as an immutable value with generated equality.
 */
package gatekeeper

data class GateKeeper(val name: String, val value: Boolean)
