package app.model

/**
 * A sign-in account bound to the reader: its platform and the name it shows. accountName repeats
 * nickname.
 */
data class BindAccount(
    val platform: String,
    val nickname: String
) {
    val accountName: String get() = nickname
}
