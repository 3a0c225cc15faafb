package lib.app.main.core

import androidx.credentials.v_2
import com.evbetor.app.data.PreferenceManager

/** What the web pages read of the app: the signed-in user, its token, the chosen language. */
object AppUtils {

    @JvmStatic
    fun provideUserRepository(): UserRepository = UserRepository

    @JvmField
    val store = Store

    /** The id analytics events carry: the signed-in user's (0 when signed out). */
    @JvmStatic
    fun getAnalyticsId(): Int = v_2.H()

    /** The signed-in user's token, "" when signed out. */
    @JvmStatic
    fun getToken(): String = v_2.store.token.orEmpty()

    object UserRepository {
        /** The signed-in user, null when signed out. */
        fun getUser(): User? = v_2.H().takeIf { it > 0 }?.let { User(it) }
    }

    class User(val id: Int)

    object Store {
        fun getLanguage(): String = PreferenceManager.getLanguage("zh-TW")
    }
}
