/*
 * Pairs a numeric code with its description text; equality compares both.
 */
package app.model

data class Message(val code: Int, val desc: String)
