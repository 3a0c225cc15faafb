package com.evbetor.app.ui.accountcenter.userinfo

import com.elritix.data.UserDataRepository
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.io.File
import app.model.UserInfo

class UserInfoViewModel(val repository: UserDataRepository) :
    com.bumptech.glide.load.engine.bitmap_recycle.a_2(3) {
    var userInfoLoaded = false
    /**
     * BehaviorSubjects replay their latest value to new subscribers. The PublishSubjects below
     * deliver upload and error events only to current subscribers.
     */
    val userInfoSubject = BehaviorSubject.create<UserInfo>()
    val avatarFileSubject = BehaviorSubject.create<File>()
    val avatarUploadedSubject = PublishSubject.create<Any>()
    val errorSubject = PublishSubject.create<String>()
    val historySubject = BehaviorSubject.create<List<UserInfo>>()


}
