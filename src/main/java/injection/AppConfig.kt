package injection

import androidx.credentials.v_2
import data.AccountApi
import data.MessageRepository

/** The repositories the phone account screens take, over the user repository of the service locator. */
object AppConfig {
    @JvmStatic
    fun messageRepository(): MessageRepository = MessageRepository(v_2.r0())

    @JvmStatic
    fun accountApi(): AccountApi = AccountApi(v_2.r0())
}
