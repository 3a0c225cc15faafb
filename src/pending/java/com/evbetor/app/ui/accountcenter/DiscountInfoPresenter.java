package com.evbetor.app.ui.accountcenter;

import androidx.credentials.v_2;
import androidx.work.impl.d_2;

import io.reactivex.functions.Consumer;
import com.evbetor.app.ad.AdUtils;
import com.elritix.data.UserDataRepository;

import io.reactivex.internal.operators.flowable.r_2;
import io.reactivex.internal.operators.flowable.t0_2;
import io.reactivex.internal.operators.observable.c0_2;
import io.reactivex.internal.operators.observable.n0_2;
import io.reactivex.internal.operators.observable.o_2;
import io.reactivex.subjects.f;

import java.util.concurrent.TimeUnit;

public final class DiscountInfoPresenter extends com.bumptech.glide.load.engine.bitmap_recycle.a_2 {
  public final UserDataRepository repository;
  public final io.reactivex.subjects.c_2 requestSubject;
  public final f updateSubject;

  public DiscountInfoPresenter() {
    super(3);
    this.repository = v_2.r0();
    this.requestSubject = AdUtils.createSubject("create(...)");
    this.updateSubject = d_2.i("create(...)");
  }

  /**
   * Each call builds new subscriptions, so calling it twice doubles every refresh.
   */
  public final void subscribeUpdates() {
    // Adapter tags 9, 10 and 8 pick the mapper and consumers; each tag must stay paired with its
    // lambda.
    AccountCenterCallbackAdapter updateMapper = new AccountCenterCallbackAdapter(
        9, DiscountInfoViewModel$updateAction$disposable$1.INSTANCE);
    // Debounce update requests before refreshing
    c0_2 throttled = new n0_2(updateSubject, updateMapper, 2).i(250L, TimeUnit.MILLISECONDS);
    AccountCenterCallbackAdapter updateConsumer = new AccountCenterCallbackAdapter(
        10, new DiscountInfoViewModel$updateAction$disposable$2(this));
    b(new o_2(throttled, updateConsumer).e());

    // The discount info stream runs apart from the throttled update chain.
    t0_2 discountInfo = repository.getUserDiscountInfo();
    AccountCenterCallbackAdapter requestConsumer = new AccountCenterCallbackAdapter(
        8, new DiscountInfoViewModel$requestAction$disposable$1(this));
    Consumer emptyCallback = io.reactivex.internal.functions.b_2.d;
    io.reactivex.internal.functions.a_2 emptyAction = io.reactivex.internal.functions.b_2.c;
    b(new r_2(discountInfo, requestConsumer, emptyCallback, emptyAction).f());
    // Emitted last, once the update chain is subscribed, so that chain receives this first value.
    updateSubject.onNext(1);
  }
}
