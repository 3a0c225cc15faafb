/*
 * Resolves an upload error through ErrorMapper and publishes its desc on errorSubject, expecting a
 * non-null Throwable.
 */
package com.evbetor.app.ui.accountcenter.userinfo

import errors.ErrorMapper

internal class BindAvatarErrorHandler(private val viewModel: UserInfoViewModel) :
    (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        val error = ErrorMapper.resolve(p1!!)
        viewModel.errorSubject.onNext(error.desc)
    }
}
