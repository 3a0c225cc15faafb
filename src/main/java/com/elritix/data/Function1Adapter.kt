/*
 * Adapts a Kotlin one-argument function to the qf Function and Consumer interfaces, so one lambda
 * can serve as a mapper or a callback.
 */
package com.elritix.data

import qf.Consumer
import qf.Function

class Function1Adapter(@JvmField val kind: Int, @JvmField val f: Function1<Any?, Any?>) :
    Function<Any, Any?>,
    Consumer<Any?> {
  override fun accept(p0: Any?) {
    when (kind) {
      3 -> f(p0)
      4 -> f(p0)
      8 -> f(p0)
      13 -> f(p0)
      17 -> f(p0)
      22 -> f(p0)
      else -> f(p0)
    }
  }

  /**
   * Every branch returns f's result unchanged, so kind never alters the output.
   */
  override fun apply(p0: Any): Any? = when (kind) {
    0 -> f(p0)
    1 -> f(p0)
    2 -> f(p0)
    5 -> f(p0)
    6 -> f(p0)
    7 -> f(p0)
    9 -> f(p0)
    10 -> f(p0)
    11 -> f(p0)
    12 -> f(p0)
    14 -> f(p0)
    15 -> f(p0)
    16 -> f(p0)
    18 -> f(p0)
    19 -> f(p0)
    20 -> f(p0)
    21 -> f(p0)
    23 -> f(p0)
    24 -> f(p0)
    26 -> f(p0)
    else -> f(p0)
  }
}
