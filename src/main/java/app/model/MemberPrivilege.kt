/*
 * Immutable pair of a description and an icon string, both non-null.
 */
package app.model

data class MemberPrivilege(val desc: String, val icon: String)
