package com.evbetor.app.ui.accountcenter

import app.dispatch.u_2
import androidx.credentials.v_2
import androidx.work.impl.d_2
import com.evbetor.app.data.job.UserInfoSyncTask
import com.evbetor.app.ad.AdUtils
import com.evbetor.app.data.PreferenceManager
import com.evbetor.app.data.job.JobRunner
import com.elritix.data.BenefitsRepository
import com.elritix.data.MotionMenuCallable
import com.elritix.data.UserDataRepository
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.flowable.FlowableInternalHelper
import io.reactivex.internal.operators.flowable.r_2
import io.reactivex.internal.operators.observable.n0_2
import io.reactivex.internal.operators.observable.o_2
import uf.e_2

class AccountCenterViewModel(
    val repository: UserDataRepository,
    benefitsRepository: BenefitsRepository,
) : com.bumptech.glide.load.engine.bitmap_recycle.a_2(3) {
    var userSubscription: ConsumerSingleObserver<*>? = null
    val infoSubject: io.reactivex.subjects.c_2<Any> = AdUtils.createSubject("create(...)")
    val refreshSubject: io.reactivex.subjects.f<Int> = d_2.i("create(...)")
    val actionSubject: io.reactivex.subjects.c_2<Any> = AdUtils.createSubject("create(...)")
    val disposables: io.reactivex.disposables.a_2 = io.reactivex.disposables.a_2()
    val resultSubject: io.reactivex.subjects.c_2<Any> = AdUtils.createSubject("create(...)")

    init {
        b(
            r_2(
                repository.observeUser(),
                AccountBindClickListener(3, RequestUserInfoDisposable(this)),
                io.reactivex.internal.functions.b_2.d,
                io.reactivex.internal.functions.b_2.c,
            ).f(),
        )
        b(
            o_2(
                n0_2(refreshSubject, AccountBindClickListener(4, BalanceObserverDisposable(this)), 2),
                AccountBindClickListener(5, BalanceErrorDisposable(this)),
            ).e(),
        )
        // Subscribes with unbounded demand (RequestMax), so every value the repository emits is
        // delivered.
        b(
            benefitsRepository.requestActOperation(19)
                .g(
                    AccountBindClickListener(1, RequestActOperationSubscriber(this)),
                    AccountBindClickListener(2, RequestActOperationErrorSubscriber),
                    FlowableInternalHelper.RequestMax.INSTANCE,
                ),
        )
    }

    fun getUserCenterMotionMenu() {
        // Only the latest subscription stays in userSubscription, so the earlier one is passed to
        // disposables.a before being replaced.
        userSubscription?.let { disposables.a(it) }
        val motionMenu = io.reactivex.internal.operators.single.b_2(MotionMenuCallable(repository), 1)
            .h(e_2.c)
        val observer = io.reactivex.internal.operators.single.e_2(
            motionMenu,
            AccountBindClickListener(6, MotionMenuSubscriber(this)),
            1,
        ).e()
        // This cast holds only while e() returns a ConsumerSingleObserver.
        userSubscription = observer as ConsumerSingleObserver<*>
        disposables.b(observer)
    }

    fun refreshUserInfo() {
        // Emits on every call, even when the fetch below is skipped.
        refreshSubject.onNext(1)
        // No fetch unless v_2.H() is positive.
        if (v_2.H() > 0) {
            val userId = v_2.H()
            // The key is per user, so user 42 reads "user42_update_time". A missing key reads 0,
            // which is always more than 30 minutes old, so the first call fetches.
            val updateTime = PreferenceManager.mPreferences.getLong("user" + userId + "_update_time", 0L)
            // Refetch when the stored update time fails the date check or is more than 30 minutes old
            if (!kotlin.reflect.v_2.F(updateTime, System.currentTimeMillis())
                || System.currentTimeMillis() - updateTime > 1800000L
            ) {
                b(
                    io.reactivex.internal.operators.single.e_2(
                        repository.getUserInfo(),
                        AccountBindClickListener(7, FetchUserObserver(this)),
                        1,
                    ).e(),
                )
            }
        }
    }

    fun scheduleUserInfoSync() {
        val task = UserInfoSyncTask(13)
        // add returns false while the tag is still pending, so repeated calls submit only one
        // task.
        if (JobRunner.jobSet.add("user_info_sync")) {
            JobRunner.executorService.submit(u_2(task, 16))
        }
    }
}
