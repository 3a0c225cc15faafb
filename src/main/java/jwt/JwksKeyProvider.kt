/*
 * Fetches JSON documents for OpenID key discovery. fetch appends params and headers, reads the
 * body only on status 200, and gives the parsed JSONObject to the caller's parser, wrapping the
 * outcome in a FetchResult. loadConfiguration parses out jwks_uri, and jwksParser reads a key set.
 */
package jwt

import android.net.Uri
import jwk.JsonWebKey
import jwk.JsonWebKeySet
import jwk.OpenIdConfiguration
import org.json.JSONObject
import result.FetchResult
import java.net.HttpURLConnection
import java.net.URL

/** Fetches a JSON document over HTTPS and parses it. */
class JsonHttpClient {
    fun fetch(uri: Uri, headers: Map<String, String>, params: Map<String, String>, parser: (JSONObject) -> Any?): FetchResult {
        val builder = uri.buildUpon()
        params.forEach { (k, v) -> builder.appendQueryParameter(k, v) }
        var connection: HttpURLConnection? = null
        return try {
            connection = URL(builder.build().toString()).openConnection() as HttpURLConnection
            headers.forEach { (k, v) -> connection.setRequestProperty(k, v) }
            // Reading responseCode sends the request, so the headers must be set before this line.
            val status = connection.responseCode
            if (status != HttpURLConnection.HTTP_OK) {
                FetchResult.of(status, java.io.IOException("HTTP $status"))
            } else {
                val body = connection.inputStream.bufferedReader().use { it.readText() }
                FetchResult.success(parser(JSONObject(body)))
            }
        } catch (e: Exception) {
            // Network, JSON and parser failures all give status 0, which keeps them apart from a
            // real HTTP status.
            FetchResult.of(0, e)
        } finally {
            // Runs on every path, including failures.
            connection?.disconnect()
        }
    }
}

/** Finds an OpenID provider's signing keys: its configuration at [configurationUri] names the key set. */
class JwksKeyProvider(private val configurationUri: Uri, @JvmField val httpClient: JsonHttpClient = JsonHttpClient()) {
    fun loadConfiguration(): FetchResult =
        httpClient.fetch(configurationUri, emptyMap(), emptyMap()) { OpenIdConfiguration(it.getString("jwks_uri")) }

    companion object {
        /** Reads a key set's "keys": key id, curve and coordinates. */
        @JvmField
        val jwksParser: (JSONObject) -> Any? = { json ->
            val array = json.getJSONArray("keys")
            JsonWebKeySet((0 until array.length()).map { i ->
                val key = array.getJSONObject(i)
                // A missing kid gives null, while missing crv, x or y give empty strings.
                JsonWebKey(key.optString("kid", null), key.optString("crv"), key.optString("x"), key.optString("y"))
            })
        }
    }
}
