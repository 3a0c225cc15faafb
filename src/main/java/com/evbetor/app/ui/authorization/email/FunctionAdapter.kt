package com.evbetor.app.ui.authorization.email

import qf.Consumer
import qf.Function
import qf.Predicate

// One adapter serves several call sites; kind tells them apart, all forward to the wrapped function.
class FunctionAdapter(
  val kind: Int,
  val function: (Any?) -> Any?
) : Predicate<Any?>, Consumer<Any?>, Function<Any?, Any?> {

  /**
   * The function's result is discarded.
   */
  override fun accept(o: Any?) {
    function(o)
  }

  override fun apply(o: Any?): Any? {
    return function(o)
  }

  override fun test(o: Any?): Boolean {
    // Throws unless function returns a non-null Boolean.
    return function(o) as Boolean
  }
}
