package com.evbetor.app.ui.account.email

import hf.x_2
import model.RegisterCode
import model.UserInfo

/**
 * Ignores the code and always requests the current user info.
 */
internal class CheckChangeEmailCodeToUserInfo(private val viewModel: EmailBindViewModel) : (RegisterCode) -> x_2<out UserInfo> {
    override fun invoke(it: RegisterCode): x_2<out UserInfo> {
        return viewModel.userRepository.getUserInfo()
    }

}
