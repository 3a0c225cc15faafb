package com.evbetor.app.ui.account.email

import io.reactivex.Single as x_2
import kotlin.reflect.v_2
import model.RegisterCode
import model.UserInfo

/**
 * Ignores the code and always requests the current user info.
 */
internal class CheckChangeEmailCodeToUserInfo(private val viewModel: EmailBindViewModel) : (RegisterCode) -> x_2<out UserInfo> {
    override fun invoke(it: RegisterCode): x_2<out UserInfo> {
        // getUserInfo saves the fetched user; the stored user is then read back as a profile
        return viewModel.userRepository.getUserInfo()
            .flatMap { viewModel.userRepository.rxUser().firstOrError() }
            .map { with(v_2) { it.mapUserProfile } }
    }

}
