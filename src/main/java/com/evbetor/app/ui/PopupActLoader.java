package com.evbetor.app.ui;

import androidx.credentials.v_2;

import com.evbetor.app.ad.AdUtils;
import com.elritix.data.PopupActRepository;

import io.reactivex.internal.operators.flowable.d0_2;
import io.reactivex.internal.operators.flowable.r0_2;
import io.reactivex.internal.operators.flowable.t0_2;
import io.reactivex.internal.operators.flowable.w_2;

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
    // A null count becomes 0, so the repository query always gets an id.
    int id = count != null ? count.intValue() : 0;
    t0_2 acts = repository.rxPopupActs(id);
    // Adapter tags 13, 14 and 15 pick the flatten, map and consume steps; keep each tag paired
    // with its lambda.
    UiCallbackAdapter firstMapper =
        new UiCallbackAdapter(13, PopupActViewModelAddActsObserverDisposable1.INSTANCE);
    int bufferSize = lf.Flowables.a;
    io.reactivex.internal.functions.ObjectHelper.verifyPositive(bufferSize, "bufferSize");
    // Flattening uses the shared buffer size checked just above.
    d0_2 flattened = new d0_2(acts, firstMapper, bufferSize, 2);
    UiCallbackAdapter secondMapper =
        new UiCallbackAdapter(14, PopupActViewModelAddActsObserverDisposable2.INSTANCE);
    r0_2 mapped = new r0_2(flattened, secondMapper, 2);
    w_2 first = new w_2(mapped);
    UiCallbackAdapter consumer =
        new UiCallbackAdapter(15, new PopupActViewModelAddActsObserverDisposable3(this));
    // The resulting disposable goes to the base class's b method.
    b(new io.reactivex.internal.operators.maybe.i_2(first, consumer, 1)
        .b(io.reactivex.internal.functions.Functions.emptyConsumer(), io.reactivex.internal.functions.Functions.ERROR_CONSUMER));
  }
}
