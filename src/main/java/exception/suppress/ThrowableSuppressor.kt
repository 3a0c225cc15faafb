/*
 * Adds one throwable to another's suppressed list by reflection, finding Throwable.addSuppressed
 * once when the holder object is first touched.
 */
package exception.suppress

import java.lang.reflect.Method

open class ThrowableSuppressor() {

  constructor(variant: Int) : this()

  /**
   * 靠反射添加 Suppressed 异常。
   */
  open fun addSuppressed(cause: Throwable, exception: Throwable) {
    // The ?. call does nothing when no match was found; otherwise exception is added to cause.
    AddSuppressedHolder.addSuppressedMethod?.invoke(cause, exception)
  }

  object AddSuppressedHolder {

    @JvmField
    val addSuppressedMethod: Method?
    init {
      val methods = Throwable::class.java.methods
      var method: Method? = null
      for (m: Method in methods) {
        // Only a method taking exactly one Throwable parameter matches.
        if (m.name == "addSuppressed" && m.parameterTypes.singleOrNull() == Throwable::class.java) {
          method = m
          break
        }
      }
      addSuppressedMethod = method
      // getSuppressed is looked up as well, but the result is not kept
      for (m: Method in methods) {
        if (m.name == "getSuppressed") {
          break
        }
      }
    }
  }
}
