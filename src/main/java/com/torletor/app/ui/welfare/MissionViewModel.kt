package com.torletor.app.ui.welfare

import androidx.lifecycle.t1_2
import app.model.ActOperationData
import app.model.DialogRecommend
import app.model2.User
import com.elritix.data.MissionRepository
import com.elritix.data.RecommendRepository
import com.elritix.data.UserRepository
import com.elritix.data.getCheckInInfo
import com.elritix.data.getMissions
import com.elritix.data.getRecommends
import com.elritix.data.observeUser
import com.google.android.play.core.appupdate.d_2
import com.torletor.app.ui.welfare.domain.CheckInGroup
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import mission.MissionPage
import sc.BookExtensionPair
import sc.ErrorInfo
import sc.ExtensionType
import state.GenreLoadState

class MissionViewModel(
    val repository: MissionRepository,
    val userRepo: UserRepository,
    val recommendRepo: RecommendRepository
) : t1_2() {

    /**
     * Holds the init and page-load subscriptions; d() disposes them all. The finish-mission
     * subscription is added here too.
     */
    val disposables = io.reactivex.disposables.CompositeDisposable()
    /** Mission page loads: loading, then the page or its error. */
    val checkInSubject = BehaviorSubject.create<BookExtensionPair<MissionPage>>()
    /** A check-in request (any value). */
    val checkInSignal = PublishSubject.create<Int>()
    /** The check-in result: the dialog's recommendation or the error. */
    val missionSubject = PublishSubject.create<BookExtensionPair<DialogRecommend>>()
    /**
     * Only this stream passes through i with a 300 ms window before its action runs; check-in
     * signals go straight through.
     */
    val missionActionSubject = PublishSubject.create<app.model.BenefitItem>()
    /** The reward claim result: the task id or the error. */
    val userSubject = PublishSubject.create<BookExtensionPair<Int>>()
    /** The task completion result: the task id or the error. */
    val userActionSubject = PublishSubject.create<BookExtensionPair<Int>>()
    /**
     * Its subscription in init is stored in disposables, so d() disposes it.
     */
    val finishMissionSubject = PublishSubject.create<Int>()
    /** The signed-in user. */
    val missionPageSubject = BehaviorSubject.create<User>()
    /** The welfare page's operation banner. */
    val missionPageSignal = BehaviorSubject.create<ActOperationData>()
    val errorSubject = BehaviorSubject.create<ErrorInfo>()
    /** The check-in row the page shows. */
    val checkInData = BehaviorSubject.create<CheckInGroup>()

    /**
     * Properties above initialize first, so every subject exists before loadMissionPage and the
     * subscriptions below use them.
     */
    init {
        // 请求当前任务
        loadMissionPage()

        // 执行签到行为
        disposables.add(
            checkInSignal.flatMapSingle {
                repository.checkIn()
                    .map { BookExtensionPair(ExtensionType, it) }
                    .onErrorReturn { BookExtensionPair(ErrorInfo(d_2.G(it).code, d_2.G(it).desc), null) }
            }.subscribe { missionSubject.onNext(it) }
        )

        // 执行任务行为
        disposables.add(
            missionActionSubject.throttleFirst(300L, TimeUnit.MILLISECONDS).flatMapSingle { item ->
                repository.requestBenefits(item.id)
                    .map { BookExtensionPair(ExtensionType, item.id) }
                    .onErrorReturn { BookExtensionPair(ErrorInfo(d_2.G(it).code, d_2.G(it).desc), null) }
            }.subscribe { userSubject.onNext(it) }
        )

        //更新用户信息
        disposables.add(
            userRepo.observeUser().subscribe({ missionPageSubject.onNext(it) }, { })
        )

        // 完成任务
        disposables.add(
            finishMissionSubject.flatMapSingle { id ->
                repository.finishReuseBenefits(id)
                    .map { BookExtensionPair(ExtensionType, id) }
                    .onErrorReturn { BookExtensionPair(ErrorInfo(d_2.G(it).code, d_2.G(it).desc), null) }
            }.subscribe { userActionSubject.onNext(it) }
        )

    }

    /**
     * Disposes everything added to disposables, including every page load made so far.
     */
    override fun d() {
        disposables.clear()
    }

    /**
     * Runs from init and again on each reload click; every call adds one more subscription to
     * disposables, released only in d(). Missions, check-in info and recommends are combined into
     * one page, with errors passed to ErrorMapper.
     */
    fun loadMissionPage() {
        checkInSubject.onNext(BookExtensionPair(GenreLoadState, null))
        // 合并三个数据源后生成任务页
        disposables.add(
            Single.zip(
                repository.getCheckInInfo(),
                repository.getMissions(),
                recommendRepo.getRecommends(),
                MissionCombiner
            )
                .map(SuccessMapper)
                .onErrorReturn(ErrorMapper)
                .subscribe { page -> checkInSubject.onNext(page) }
        )
    }

    /** Reloads the page (pull to refresh, or back from sign-in or a task). */
    fun refresh() = loadMissionPage()

    fun user() = loadMissionPage()

    /** The operation banner of the welfare page. */
    fun requestActOperation() {
        disposables.add(
            repository.requestActOperation(WELFARE_BANNER_POSITION)
                .subscribe({ missionPageSignal.onNext(with(kotlin.reflect.v_2) { it.mapActOperationList }) }, { })
        )
    }

    companion object {
        /**
         * The pop position of the welfare page's banner (the shelf asks for 18, the account
         * centre for 19); the first commit's welfare value is not known, this one is chosen here.
         */
        const val WELFARE_BANNER_POSITION = 6
    }
}
