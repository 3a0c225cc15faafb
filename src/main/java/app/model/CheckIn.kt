/*
 * Immutable record; its generated equals and hashCode compare the IntArray list by reference, not
 * by contents.
 */
package app.model

data class CheckIn(val premium: Int, val list: IntArray, val double: Boolean)
