package accesstoken

/** A stored LINE access token with its lifetime, issue time (client clock) and refresh token. */
data class AccessToken(
    val accessToken: String,
    val expiresInMillis: Long,
    val issuedClientTimeMillis: Long,
    val refreshToken: String,
)
