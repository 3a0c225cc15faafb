package app.model

/** A server reply with its code and message text. */
data class Message2(val code: Int, val desc: String)
