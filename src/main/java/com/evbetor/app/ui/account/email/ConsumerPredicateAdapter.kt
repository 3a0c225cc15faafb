/*
 * Wraps one function so it can act as both a consumer and a predicate. Every type branch in test
 * calls the function the same way and casts its result to Boolean, so a non-Boolean result throws.
 */
package com.evbetor.app.ui.account.email

import functions.RxConsumer
import functions.RxPredicate

class ConsumerPredicateAdapter(
    @JvmField val type: Int,
    @JvmField val `function`: Function1<Any?, Any?>,
) : RxConsumer<Any?>, RxPredicate<Any?> {
  public override fun test(p0: Any?): Boolean {
    when (type) {
      7 -> {
        return `function`.invoke(p0) as Boolean
      }
      9 -> {
        return `function`.invoke(p0) as Boolean
      }
      11 -> {
        return `function`.invoke(p0) as Boolean
      }
      13 -> {
        return `function`.invoke(p0) as Boolean
      }
    }
    return `function`.invoke(p0) as Boolean
  }

  public override fun accept(p0: Any?): Unit {
    `function`.invoke(p0)
  }
}
