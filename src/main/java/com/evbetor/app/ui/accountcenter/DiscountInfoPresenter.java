/*
 * subscribeUpdates builds two chains. Values on updateSubject go through n0_2 with a v_2.H() > 0
 * test, a 250 ms debounce and UpdateActionMapper as a Completable, while the repository's
 * discount-info Flowable is wrapped with RequestActionDisposable. Once both exist, one value is
 * pushed to start an update.
 */
package com.evbetor.app.ui.accountcenter;

import androidx.credentials.v_2;
import androidx.work.impl.d_2;

import com.evbetor.app.ad.AdUtils;
import com.elritix.data.UserDataRepository;

import io.reactivex.internal.operators.flowable.r_2;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.n0_2;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

public final class DiscountInfoPresenter extends com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel {
  public final UserDataRepository repository;
  // Keeps the latest value: the first answer can come before the view subscribes.
  public final io.reactivex.subjects.BehaviorSubject requestSubject;
  /**
   * A PublishSubject replays nothing, so values pushed before subscribeUpdates subscribes are
   * dropped.
   */
  public final PublishSubject updateSubject;

  public DiscountInfoPresenter() {
    super(3);
    this.repository = v_2.r0();
    // Keeps the latest value: the first answer can come before the view subscribes.
    this.requestSubject = io.reactivex.subjects.BehaviorSubject.create();
    this.updateSubject = d_2.i("create(...)");
  }

  public final void subscribeUpdates() {
    AccountBindClickListener updateMapper = new AccountBindClickListener(
        9, value -> v_2.H() > 0);
    // Debounce update requests before refreshing
    Observable<Object> throttled = new n0_2(updateSubject, updateMapper, 2).debounce(250L, TimeUnit.MILLISECONDS);
    AccountBindClickListener updateConsumer = new AccountBindClickListener(
        10, new UpdateActionMapper(this));
    // debounce runs on the computation scheduler, so UpdateActionMapper runs off the caller's
    // thread; values at 0, 100 and 200 ms yield only the third, at 450 ms.
    b(throttled.flatMapCompletable(updateConsumer).subscribe());

    Flowable discountInfo = repository.getUserDiscountInfo();
    AccountBindClickListener requestConsumer = new AccountBindClickListener(
        8, new RequestActionDisposable(this));
    io.reactivex.functions.Consumer emptyCallback = io.reactivex.internal.functions.Functions.emptyConsumer();
    io.reactivex.functions.Action emptyAction = io.reactivex.internal.functions.Functions.EMPTY_ACTION;
    b(new r_2(discountInfo, requestConsumer, emptyCallback, emptyAction).f());
    // Must follow the subscription above; pushed earlier, this initial trigger would be lost.
    updateSubject.onNext(1);
  }
}
