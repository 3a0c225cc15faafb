package com.evbetor.app.ui.authorization

import functions.RxPredicate
import functions.RxConsumer
import functions.RxFunction

// Adapts a Kotlin function to the consumer, function and predicate interfaces
class CallbackConsumer(
    val index: Int, val function: (Any?) -> Any?
) : RxPredicate<Any?>, RxConsumer<Any?>, RxFunction<Any?, Any?> {

  /**
   * Any result from the function is discarded.
   */
  override fun accept(t: Any?) {
    function.invoke(t)
  }

  override fun apply(p0: Any?): Any? {
    return function.invoke(p0)
  }

  /**
   * The function must return a Boolean; null or another type throws on the cast.
   */
  override fun test(p0: Any?): Boolean {
    return function.invoke(p0) as Boolean
  }
}
