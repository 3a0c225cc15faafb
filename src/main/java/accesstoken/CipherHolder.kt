package accesstoken

import app.util4.TokenCipher

/** The one cipher every access-token store shares. */
object CipherHolder {
    @JvmField
    val cipher = TokenCipher()
}
