package com.evbetor.app.ui.account.email

import hf.x_2
import model.RegisterCode
import model.UserInfo

/**
 * The code argument is unused, so the result is a fresh user-info request.
 */
internal class CheckBindEmailCodeToUserInfo(private val viewModel: EmailBindViewModel) : (RegisterCode) -> x_2<out UserInfo> {
    override fun invoke(it: RegisterCode): x_2<out UserInfo> {
        return viewModel.userRepository.getUserInfo()
    }

}
