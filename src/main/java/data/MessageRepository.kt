package data

import app.model2.User
import com.elritix.data.UserDataRepository
import io.reactivex.Single

/** The signed-in reader's saved account (balance, phone) for the account screens. */
class MessageRepository(private val userRepository: UserDataRepository) {
    /** The saved user row as it stands now (one value). */
    fun fetchBalance(): Single<User> = userRepository.rxUser().firstOrError()
}
