/*
 * Feeds an account screen through Rx streams wired up in init. User records from repository.rxUser
 * are turned into domain User objects and pushed to infoSubject. Signals on refreshSubject that
 * pass a check become balance updates. Results of benefits operation 19 go to resultSubject.
 * getUserCenterMotionMenu loads the menu on the io scheduler and publishes it to actionSubject,
 * while refreshUserInfo signals the refresh stream and may refetch user info based on a stored
 * per-user time.
 */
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
import io.reactivex.schedulers.Schedulers
import app.model2.User

class AccountCenterViewModel(
    val repository: UserDataRepository,
    benefitsRepository: BenefitsRepository,
) : com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel(3) {
    /**
     * Holds the last menu request's observer so that a repeat call can drop it from disposables
     * before adding the new one.
     */
    var userSubscription: ConsumerSingleObserver<*>? = null
    // Keeps the latest value: the first answer can come before the view subscribes.
    val infoSubject: io.reactivex.subjects.BehaviorSubject<Any> = io.reactivex.subjects.BehaviorSubject.create()
    val refreshSubject: io.reactivex.subjects.PublishSubject<Any> = d_2.i("create(...)")
    val actionSubject: io.reactivex.subjects.PublishSubject<Any> = AdUtils.createSubject("create(...)")
    val disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()
    val resultSubject: io.reactivex.subjects.PublishSubject<Any> = AdUtils.createSubject("create(...)")

    init {
        b(
            r_2(
                repository.rxUser(),
                AccountBindClickListener(3) { user: User ->
                    infoSubject.onNext(com.elritix.domain.model.User(user.userId, user.nickname, user.avatar, user.vipLevel,
                        payCount = user.coin, premiumCount = user.premium, checkedIn = user.checkedIn))
                },
                io.reactivex.internal.functions.Functions.emptyConsumer<Any>(),
                io.reactivex.internal.functions.Functions.EMPTY_ACTION,
            ).f(),
        )
        // The filter passes a refresh only while v_2.H() is above zero. Balance-update errors are
        // turned into completion, so one failed update cannot end the refresh stream.
        b(
            n0_2(refreshSubject, AccountBindClickListener(4) { _: Any? -> v_2.H() > 0 }, 2).flatMapCompletable(
                AccountBindClickListener(5) { _: Any? -> repository.updateUserBalance().onErrorComplete() },
            ).subscribe(),
        )
        // Each result is forwarded to resultSubject, and the !! throws on a null result. Errors go
        // to a handler that ignores them, and RequestMax asks for an unbounded number of items.
        b(
            benefitsRepository.requestActOperation(19)
                .subscribe(
                    AccountBindClickListener(1) { result: Any? -> resultSubject.onNext(result!!) },
                    AccountBindClickListener(2) { _: Any? -> },
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    FlowableInternalHelper.RequestMax.INSTANCE,
                ),
        )
    }

    fun getUserCenterMotionMenu() {
        // CompositeDisposable.remove also disposes the removed observer, so only the newest menu
        // request stays live.
        userSubscription?.let { disposables.remove(it) }
        val motionMenu = io.reactivex.internal.operators.single.b_2(MotionMenuCallable(repository), 1)
            .subscribeOn(Schedulers.io())
        val observer = io.reactivex.internal.operators.single.e_2(
            motionMenu,
            AccountBindClickListener(6) { menus: Any? -> actionSubject.onNext(menus!!) },
            1,
        ).e()
        userSubscription = observer as ConsumerSingleObserver<*>
        disposables.add(observer)
    }

    fun refreshUserInfo() {
        // The refresh stream is signalled on every call, even when the refetch below is skipped.
        refreshSubject.onNext(1)
        if (v_2.H() > 0) {
            val userId = v_2.H()
            // The key is built from the id, so id 42 reads user42_update_time. A never-stored time
            // reads as 0, which fails the 30-minute check and forces a refetch.
            val updateTime = PreferenceManager.mPreferences.getLong("user" + userId + "_update_time", 0L)
            // Refetch when the stored update time fails the date check or is more than 30 minutes old
            if (!kotlin.reflect.v_2.isSameDay(updateTime, System.currentTimeMillis())
                || System.currentTimeMillis() - updateTime > 1800000L
            ) {
                // On success, the handler records the update time for this same id through
                // PreferenceManager.setUserUpdateTime.
                b(
                    io.reactivex.internal.operators.single.e_2(
                        repository.getUserInfo(),
                        AccountBindClickListener(7) { _: Any? -> PreferenceManager.setUserUpdateTime(userId) },
                        1,
                    ).e(),
                )
            }
        }
    }

    fun scheduleUserInfoSync() {
        val task = UserInfoSyncTask(13)
        // Set.add returns false when the key is already present, so the task is submitted only
        // while user_info_sync is not yet in jobSet.
        if (JobRunner.jobSet.add("user_info_sync")) {
            JobRunner.executorService.submit(u_2(task, 16))
        }
    }
}
