package data

import com.elritix.data.UserDataRepository
import com.elritix.data.client
import com.elritix.data.network.model.MessageModel
import com.elritix.data.service
import com.elritix.data.transform.ExceptionTransform
import io.reactivex.Single

/** The phone account requests: an SMS code, and a new password checked by that code. */
class AccountApi(private val userRepository: UserDataRepository) {
    fun sendSms(phone: String): Single<MessageModel> =
        userRepository.store.network.client.service.sendSms(phone).compose(ExceptionTransform.transformer())

    fun changePassword(phone: String, password: String, code: String): Single<MessageModel> =
        userRepository.store.network.client.service.setSmsPassword(phone, password, code)
            .compose(ExceptionTransform.transformer())
}
