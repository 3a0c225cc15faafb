/*
 * Loads popup acts for one id and hands the first item that survives two stages to a consumer
 * built on this loader. Each item from the repository stream is flat-mapped by one adapter, then
 * filtered by another, and only index 0 is kept.
 */
package com.evbetor.app.ui;

import androidx.credentials.v_2;

import com.evbetor.app.ad.AdUtils;
import com.elritix.data.PopupActRepository;

import io.reactivex.internal.operators.flowable.FlowableElementAtMaybe;
import io.reactivex.internal.operators.flowable.FlowableFilter;
import io.reactivex.internal.operators.flowable.FlowableFlatMap;
import io.reactivex.internal.operators.flowable.t0_2;

public final class PopupActLoader extends com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel {
  public final PopupActRepository repository;
  public final io.reactivex.subjects.PublishSubject subject;
  public final Integer count;

  public PopupActLoader(Integer count) {
    super(3);
    this.count = count;
    this.repository = v_2.c();
    this.subject = AdUtils.createSubject("create(...)");
  }

  public final void loadPopupActs() {
    // A null count falls back to id 0.
    int id = count != null ? count.intValue() : 0;
    t0_2 acts = repository.rxPopupActs(id);
    UiCallbackAdapter firstMapper =
        new UiCallbackAdapter(13, PopupActViewModelAddActsObserverDisposable1.INSTANCE);
    int bufferSize = io.reactivex.Flowable.bufferSize();
    io.reactivex.internal.functions.ObjectHelper.verifyPositive(bufferSize, "bufferSize");
    // Inner sources are merged with unbounded concurrency; bufferSize is each inner prefetch, and
    // verifyPositive above throws IllegalArgumentException if it is not positive.
    FlowableFlatMap flattened = new FlowableFlatMap(acts, firstMapper, false, Integer.MAX_VALUE, bufferSize);
    UiCallbackAdapter secondMapper =
        new UiCallbackAdapter(14, PopupActViewModelAddActsObserverDisposable2.INSTANCE);
    FlowableFilter mapped = new FlowableFilter(flattened, secondMapper);
    // Takes index 0 and then cancels upstream; with no match it completes empty and the consumer
    // never runs.
    FlowableElementAtMaybe first = new FlowableElementAtMaybe(mapped, 0L);
    UiCallbackAdapter consumer =
        new UiCallbackAdapter(15, new PopupActViewModelAddActsObserverDisposable3(this));
    b(first.doOnSuccess(consumer)
        .subscribe(io.reactivex.internal.functions.Functions.emptyConsumer(), io.reactivex.internal.functions.Functions.ERROR_CONSUMER));
  }
}
