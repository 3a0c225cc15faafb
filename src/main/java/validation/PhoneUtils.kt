package validation

/** Phone number checks of the account screens. */
object PhoneUtils {
    /** Digits only, 6 to 15 of them, with an optional leading "+". */
    @JvmStatic
    fun isValid(phone: String): Boolean = Regex("^\\+?[0-9]{6,15}$").matches(phone)
}
