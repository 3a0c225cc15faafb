package model

/** A home item whose type picks the action: BOOK opens bookId, SCHEME opens link. */
data class TypedLink(val type: String, val bookId: Int, val link: String)

/** A link that needs the user signed in; the sign-in screen opens when it can't be opened. */
data class LoginLink(val link: String)

/** A link that only opens. */
data class PlainLink(val link: String)

/** A link whose click is also tracked. */
data class TrackedLink(
    val id: String,
    val link: String,
    val trackType: String,
    val trackName: String,
    val trackPosition: Int,
)
