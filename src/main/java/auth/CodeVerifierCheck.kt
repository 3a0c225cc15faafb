package auth

/** PKCE code verifiers: 43 to 128 characters of letters, digits and -._~ (RFC 7636). */
object CodeVerifierCheck {
    private val pattern = Regex("^[-._~A-Za-z0-9]{43,128}$")

    @JvmStatic
    fun isValid(codeVerifier: String?): Boolean = codeVerifier != null && pattern.matches(codeVerifier)
}
