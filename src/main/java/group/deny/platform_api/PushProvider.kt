/*
 * Stores push token providers and, on request, fetches each token inside a coroutine on the main
 * dispatcher, passing the key and token to a callback.
 */
package group.deny.platform_api

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object PushProvider {
    interface PushTokenProvider {
        fun init(context: Context)
        suspend fun fetchToken(): String?
    }

    private val tokenMap = linkedMapOf<String, PushTokenProvider>()

    @JvmStatic
    fun requestPushToken(context: Context, block: (type:String, token: String?) -> Unit) {
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch {
            tokenMap.forEach {
                block(it.key, it.value.fetchToken())
            }
        }
    }

    /**
     * 手机厂商push注册
     */
    fun registerProvider(provider: PushTokenProvider) {
        // Every registration uses the same key, so a new provider replaces the previous one and
        // the map never holds more than one entry.
        tokenMap["Google"] = provider
    }
}
