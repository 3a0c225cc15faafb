package com.evbetor.app.ui.account.email

import io.reactivex.SingleSource
import functions.ItemResultMapper
import functions.RxConsumer

class ConsumerFunctionAdapter(
    @JvmField val type: Int,
    @JvmField val `function`: Function1<Any?, Any?>,
) : RxConsumer<Any?>, ItemResultMapper<Any?, SingleSource<*>> {
  public override fun accept(p0: Any?): Unit {
    `function`.invoke(p0)
  }

  /**
   * The type is ignored. The result must be a SingleSource (a BookListResult), or the cast throws.
   */
  public override fun apply(p0: Any?): SingleSource<*> = when (type) {
    else -> `function`.invoke(p0) as SingleSource<*>
  }
}
