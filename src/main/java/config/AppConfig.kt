package config

import androidx.credentials.v_2
import com.elritix.data.AuthDataRepository
import com.elritix.data.BookDataRepository
import com.elritix.data.BookShelfDataRepository
import com.elritix.data.StoreDataRepository
import com.elritix.data.UserDataRepository

/**
 * The repositories and signed-in user id under the names the screens use; each is the one the
 * service locator (androidx.credentials.v_2) hands out.
 */
object AppConfig {

    /** The signed-in user id, 0 for a guest. */
    val userId: Int
        get() = v_2.H()

    @JvmStatic
    fun userId(): Int = v_2.H()

    @JvmStatic
    fun bookRepository(): BookDataRepository = v_2.p()

    @JvmStatic
    fun provideBookRepository(): BookDataRepository = v_2.p()

    @JvmStatic
    fun userRepository(): UserDataRepository = v_2.r0()

    @JvmStatic
    fun provideUserRepository(): UserDataRepository = v_2.r0()

    @JvmStatic
    fun bookshelfRepository(): BookShelfDataRepository = v_2.q()

    @JvmStatic
    fun storeRepository(): StoreDataRepository = v_2.k0()

    /** The sign-in repository, for the older sign-in screen's view model. */
    @JvmStatic
    fun provide(): AuthDataRepository = v_2.m()
}
