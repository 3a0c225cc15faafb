package fensatix

import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.facebook.g0_2
import com.facebook.internal.instrument.InstrumentData
import com.facebook.s_2
import java.util.Collections
import java.util.WeakHashMap

/**
 * Contains crash shielded objects. The objects are put as soon as after the crash shield kicked and the
 * objects get evicted as soon as garbage collected.
 *
 * 收录崩溃保护对象。当崩溃保护一发动，该对象便被收录进来；一旦对象被 GC，则该对象被移除出该集合。
 */
object FensaTix {

  @JvmField
  var enabled: Boolean = false

  /**
   * Weak keys mean holding an object here never keeps it alive.
   */
  @JvmField
  val shieldedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

  @JvmStatic
  fun shield(o: Any, e: Throwable?) {
    // While disabled nothing is recorded, so isShielded stays false for objects passed in during
    // that time.
    if (!enabled) return
    shieldedObjects.add(o)

    val setting = s_2.a
    when {
      // The object is recorded either way; e is reported only when g0_2.c() is true.
      g0_2.c() -> {
        c_2.d(e)
        d_2.i(e, InstrumentData.Type.FensaTix).b()
      }
    }
  }

  @JvmStatic
  fun isShielded(o: Any): Boolean {
    return o in shieldedObjects
  }

  /** The names the report senders use for [isShielded] and [shield]. */
  @JvmStatic
  fun isBlocked(o: Any): Boolean = isShielded(o)

  @JvmStatic
  fun isCrashing(o: Any): Boolean = isShielded(o)

  @JvmStatic
  fun handleThrowable(o: Any, e: Throwable?) = shield(o, e)
}
