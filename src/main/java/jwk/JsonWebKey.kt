package jwk

/** One public key of a JSON Web Key Set: an elliptic-curve point ([x], [y], URL-safe Base64) on [curve]. */
class JsonWebKey(
    @JvmField val keyId: String?,
    @JvmField val curve: String,
    @JvmField val x: String,
    @JvmField val y: String,
)

/** A JSON Web Key Set. */
class JsonWebKeySet(@JvmField val keys: List<JsonWebKey>)

/** The part of an OpenID provider's configuration used here: where its key set is. */
class OpenIdConfiguration(@JvmField val jwksUri: String)
