/*
 * Handles a completed request in one of three ways picked by kind, with captured cast to the data
 * that way needs. Kind 0 and the default proceed only when the response has no error (c is null)
 * and its JSON body d has success set to true. They then pass the filename of each captured item
 * to g.d. Kind 1 copies token fields from d into captured.
 */
package app.util

import com.facebook.appevents.g
import com.facebook.d0_2
import com.facebook.e_2
import com.facebook.w_2
import instrument.ValidReport
import org.json.JSONException

class ResponseCallback(@JvmField val captured: Any?, @JvmField val kind: Int) : w_2 {
    override fun a(response: d0_2) {
        when (kind) {
            0 -> {
                val permissions = captured as ArrayList<LoadingDismissCallback>

                try {
                    // getBoolean throws JSONException when success is missing or not a boolean.
                    // The exception is caught and ignored, so g.d is not called.
                    if (response.c == null) {
                        val result = response.d

                        if (result?.getBoolean("success") == true) {
                            for (permission in permissions) {
                                g.d(permission.filename)
                            }
                        }
                    }
                } catch (ignored: JSONException) {
                }
            }

            1 -> {
                val tokenRefreshResult = captured as e_2

                val result = response.d
                // When d is null, every field keeps its old value. Otherwise missing keys fall
                // back to defaults: empty strings for access_token, 0 for the ints, 0L for the
                // long and null for graph_domain.
                if (result != null) {
                    tokenRefreshResult.c = result.optString("access_token")
                    tokenRefreshResult.a = result.optInt("expires_at")
                    tokenRefreshResult.b = result.optInt("expires_in")
                    tokenRefreshResult.e = result.optLong("data_access_expiration_time")
                    tokenRefreshResult.d = result.optString("graph_domain", null)
                }
            }

            else -> {
                val instrumentData = captured as ValidReport

                try {
                    if (response.c == null) {
                        val result = response.d

                        if (result?.getBoolean("success") == true) {
                            g.d(instrumentData.filename)
                        }
                    }
                } catch (ignored: JSONException) {
                }
            }
        }
    }
}
