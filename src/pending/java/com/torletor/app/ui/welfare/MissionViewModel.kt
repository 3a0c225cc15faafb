package com.torletor.app.ui.welfare

import androidx.lifecycle.t1_2
import com.elritix.data.MissionRepository
import com.elritix.data.RecommendRepository
import com.elritix.data.UserRepository
import io.reactivex.internal.operators.flowable.r_2
import io.reactivex.internal.operators.observable.k_2
import io.reactivex.internal.operators.observable.p_2
import java.util.concurrent.TimeUnit
import lf.b0_2

class MissionViewModel(
    val repository: MissionRepository,
    val userRepo: UserRepository,
    val recommendRepo: RecommendRepository
) : t1_2() {

    /**
     * Holds the init and page-load subscriptions; d() disposes them all. The finish-mission
     * subscription is never added here.
     */
    val disposables = io.reactivex.disposables.a_2()
    val checkInSubject = com.evbetor.app.ad.a_2.k("create(...)")
    val checkInSignal = androidx.work.impl.d_2.i("create(...)")
    val missionSubject = androidx.work.impl.d_2.i("create(...)")
    /**
     * Only this stream passes through i with a 300 ms window before its action runs; check-in
     * signals go straight through.
     */
    val missionActionSubject = androidx.work.impl.d_2.i("create(...)")
    val userSubject = androidx.work.impl.d_2.i("create(...)")
    val userActionSubject = androidx.work.impl.d_2.i("create(...)")
    /**
     * Its subscription in init is never stored, so d() does not dispose it.
     */
    val finishMissionSubject = androidx.work.impl.d_2.i("create(...)")
    val missionPageSubject = com.evbetor.app.ad.a_2.k("create(...)")
    val missionPageSignal = com.evbetor.app.ad.a_2.k("create(...)")
    val errorSubject = com.evbetor.app.ad.a_2.k("create(...)")

    /**
     * Properties above initialize first, so every subject exists before loadMissionPage and the
     * subscriptions below use them.
     */
    init {
        // 请求当前任务
        loadMissionPage()

        // 执行签到行为
        disposables.b(
            k_2(
                p_2(checkInSignal, FunctionConsumer(5, `MissionViewModel$addCheckInAction$disposable$1`(this)), 0),
                FunctionConsumer(9, `MissionViewModel$addCheckInAction$disposable$2`(this)),
                io.reactivex.internal.functions.b_2.d,
                io.reactivex.internal.functions.b_2.c
            ).e()
        )

        // 执行任务行为
        disposables.b(
            k_2(
                p_2(
                    missionActionSubject.i(300L, TimeUnit.MILLISECONDS),
                    FunctionConsumer(12, `MissionViewModel$addMissionAction$disposable$1`(this)),
                    0
                ),
                FunctionConsumer(13, `MissionViewModel$addMissionAction$disposable$2`(this)),
                io.reactivex.internal.functions.b_2.d,
                io.reactivex.internal.functions.b_2.c
            ).e()
        )

        //更新用户信息
        disposables.b(
            r_2(
                userRepo.observeUser(),
                FunctionConsumer(6, `MissionViewModel$addUserAction$disposable$1`(this)),
                io.reactivex.internal.functions.b_2.d,
                io.reactivex.internal.functions.b_2.c
            ).f()
        )

        // 完成任务（此订阅不加入 disposables）
        k_2(
            p_2(finishMissionSubject, FunctionConsumer(14, `MissionViewModel$addFinishMissionAction$1`(this)), 0),
            FunctionConsumer(15, `MissionViewModel$addFinishMissionAction$2`(this)),
            io.reactivex.internal.functions.b_2.d,
            io.reactivex.internal.functions.b_2.c
        ).e()

    }

    /**
     * Disposes everything added to disposables, including every page load made so far.
     */
    override fun d() {
        disposables.e()
    }

    /**
     * Runs from init and again on each reload click; every call adds one more subscription to
     * disposables, released only in d(). Missions, check-in info and recommends are combined into
     * one page, with errors passed to ErrorReturnFunction(5).
     */
    fun loadMissionPage() {
        // 合并三个数据源后生成任务页
        disposables.b(
            io.reactivex.internal.operators.single.e_2(
                io.reactivex.internal.operators.single.c_2(
                    io.reactivex.internal.operators.single.f(
                        io.reactivex.internal.operators.single.d_2(
                            arrayOf<b0_2<*>>(
                                repository.getMissions(),
                                repository.getCheckInInfo(),
                                recommendRepo.getRecommends()
                            ),
                            1,
                            e0.f(ZipFunction(`MissionViewModel$requestMissionPage$disposable$1`.INSTANCE))
                        ),
                        FunctionConsumer(10, `MissionViewModel$requestMissionPage$disposable$2`.INSTANCE),
                        2
                    ),
                    ErrorReturnFunction(5),
                    null,
                    1
                ),
                FunctionConsumer(11, `MissionViewModel$requestMissionPage$disposable$4`(this)),
                1
            ).e()
        )
    }
}
