/*
 * Keeps the user-info screen's state in Rx subjects the fragment observes: repository results go
 * to userInfoSubject and historySubject, files pushed into avatarFileSubject are uploaded, and
 * failure text goes to errorSubject. Each subscription is handed to b.
 */
package com.evbetor.app.ui.accountcenter.userinfo

import com.elritix.data.UserDataRepository
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.io.File
import app.model2.User as UserInfo

class UserInfoViewModel(val repository: UserDataRepository) :
    com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel(3) {
    /**
     * Only UserInfoLoadedHandler sets this, and nothing shown resets it.
     */
    var userInfoLoaded = false
    val userInfoSubject = BehaviorSubject.create<UserInfo>()
    val avatarFileSubject = BehaviorSubject.create<File>()
    /**
     * A PublishSubject, so an upload completion reaches only current subscribers, unlike the
     * Behavior subjects, which replay their latest value.
     */
    val avatarUploadedSubject = PublishSubject.create<Any>()
    val errorSubject = PublishSubject.create<String>()
    val historySubject = BehaviorSubject.create<List<UserInfo>>()
    /**
     * Same subject object as avatarUploadedSubject under another name.
     */
    val avatarResultSubject get() = avatarUploadedSubject
    val isLogin: Boolean get() = androidx.credentials.v_2.H() > 0

    fun requestUserInfo() {
        // Load errors are reported by message only, so a null message reports nothing.
        b(repository.rxUser().subscribe(FunctionConsumer(0, UserInfoLoadedHandler(this)), FunctionConsumer(0, BindAvatarMessageHandler(this))))
    }

    /** Each cropped file from avatarFileSubject is uploaded; failures go to errorSubject. */
    fun bindAvatar() {
        b(avatarFileSubject.flatMapCompletable(FunctionConsumer(0, AvatarUploadMapper(this))).subscribe())
    }

    /** The most recent login comes first. */
    fun observerHistoryUser() {
        b(repository.listUserHistory().subscribe(FunctionConsumer(0, HistoryUserHandler(this)), FunctionConsumer(0, BindAvatarMessageHandler(this))))
    }


}
