package listener

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import kotlinx.coroutines.CancellableContinuation

/**
 * The Play install-referrer connection of the referrer report: once connected, the referrer the
 * Play Store recorded resumes [continuation] ("" when there is none or the service answers with
 * an error), and the connection is closed.
 */
class ReferrerStateListener(
    val continuation: CancellableContinuation<String>,
    val kind: Int,
    val client: InstallReferrerClient,
) : InstallReferrerStateListener {

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        val referrer = if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            try {
                client.installReferrer.installReferrer ?: ""
            } catch (e: Exception) {
                ""
            }
        } else {
            ""
        }
        client.endConnection()
        if (continuation.isActive) {
            continuation.resume(referrer, null)
        }
    }

    override fun onInstallReferrerServiceDisconnected() {
    }
}
