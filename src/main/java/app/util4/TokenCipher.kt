package app.util4

import android.content.Context
import android.util.Base64

/** Encodes the token values kept in the access-token preferences, and decodes them back. */
open class TokenCipher {
    open fun encrypt(context: Context, text: String?): String? =
        text?.let { Base64.encodeToString(it.toByteArray(Charsets.UTF_8), Base64.NO_WRAP) }

    open fun decrypt(context: Context, text: String): String =
        String(Base64.decode(text, Base64.NO_WRAP), Charsets.UTF_8)
}
