/*
 * Maps each avatar file to its upload Completable and publishes to avatarUploadedSubject when that
 * upload completes.
 */
package com.evbetor.app.ui.accountcenter.userinfo

import io.reactivex.CompletableSource
import java.io.File

internal class AvatarUploadMapper(private val viewModel: UserInfoViewModel) :
    (File) -> CompletableSource {
    override fun invoke(p1: File): CompletableSource {
        // Errors are passed to errorSubject and then swallowed
        return viewModel.repository.uploadAvatar(p1).doOnComplete {
            viewModel.avatarUploadedSubject.onNext(Any())
        }.doOnError(FunctionConsumer(0, BindAvatarErrorHandler(viewModel)))
            .onErrorComplete()
    }

}
