/*
 * Implements several unrelated callback interfaces in one class, with mode, fixed at construction,
 * choosing the branch that apply, d and e run, while b and then ignore it. d does most of the
 * work: each mode reacts only to enabled being true and then sets static flags or starts work on
 * other classes, most branches wrapped in a guard call and a catch that reports the error against
 * the same class. e hands back shared objects and creates one lazily under a lock. No instance
 * state besides mode is kept.
 */
package app.dispatch2

import androidx.work.impl.model.p_2

import com.facebook.HttpMethod
import com.facebook.LoggingBehavior
import com.facebook.appevents.k_2
import com.facebook.appevents.l_2
import com.facebook.g0_2
import com.facebook.internal.FeatureManager.Feature
import com.facebook.internal.f0_2
import com.facebook.internal.r0_2
import com.facebook.internal.u_2
import com.facebook.s_2
import com.facebook.x_2
import com.google.android.material.textfield.z_2
import com.google.common.base.o_2
import com.google.common.collect.TreeBasedTable
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.concurrent.UiExecutor

import j9.Logger
import com.google.android.gms.tasks.Task
import app.util4.q_2
import y9.n_2

import org.json.JSONException

import java.net.HttpURLConnection
import java.util.concurrent.ScheduledExecutorService

/**
 * Shared implementation of several callbacks; [mode] selects the role of each instance.
 */
class SwitchDispatcher(val mode: Int) : ua.DeferredHandler,
        n.a_2, y9.d_2, u_2, z_2, o_2, com.google.android.gms.tasks.Continuation<Any?, Any?> {
    /**
     * Mode 3 maps each list element through its a() call, keeping order and size, and a null list
     * yields null; every other mode casts the input to a map and passes it to TreeBasedTable.a.
     */
    override fun apply(o: Any?): Any? {
        return when (mode) {
            3 -> (o as List<p_2>?)?.map { it.a() }
            else -> TreeBasedTable.a(o as Map<*, *>?)
        }
    }

    override fun b(container: ua.b_2) {
        // The provided value is only dereferenced; this handler always fails.
        container.get().javaClass
        // If get() itself throws, that exception leaves instead of this ClassCastException.
        throw ClassCastException()
    }

    /**
     * A false argument never changes anything. Modes 6 to 17 have their own branches, and every
     * other mode, such as 0 or 18, takes the else branch.
     */
    override fun d(enabled: Boolean) {
        when (mode) {
            6 -> {
                // Mode 6 also needs g0_2.c() to be true, and then registers one callback for each
                // of the CrashReport, ErrorReport and AnrReport features.
                if (enabled && g0_2.c()) {
                    com.facebook.internal.z_2.a(fa.a_2(15), Feature.CrashReport)
                    com.facebook.internal.z_2.a(fa.a_2(16), Feature.ErrorReport)
                    com.facebook.internal.z_2.a(fa.a_2(17), Feature.AnrReport)
                }
            }
            7 -> {
                if (enabled) {
                    // Guard used by modes 7 and 11 to 17: when z4.a_2.b returns true for the
                    // class, the branch does nothing, and any Throwable from the body goes to
                    // z4.a_2.a with that same class instead of being rethrown.
                    if (!z4.a_2.b(l_2::class.java)) {
                        try {
                            val callback = k_2()
                            // The callback is added to f0_2.e before f0_2.d() is called.
                            f0_2.e.add(callback)
                            f0_2.d()
                        } catch (e: Throwable) {
                            z4.a_2.a(l_2::class.java, e)
                        }
                    }
                }
            }
            8 -> {
                if (enabled) {
                    // Modes 8, 9 and 10 each only set one flag on s_2 (l, m and n); a false call
                    // leaves it as it was.
                    s_2.l = true
                }
            }
            9 -> {
                if (enabled) {
                    s_2.m = true
                }
            }
            10 -> {
                if (enabled) {
                    s_2.n = true
                }
            }
            11 -> {
                if (enabled) {
                    if (!z4.a_2.b(i4.a_2::class.java)) {
                        try {
                            // The empty Exception catch comes first, so ordinary exceptions end
                            // here unreported and only other Throwables, such as Errors, reach
                            // z4.a_2.a.
                            s_2.c().execute(com.appsflyer.internal.k_2(7))
                        } catch (e: Exception) {
                        } catch (e: Throwable) {
                            z4.a_2.a(i4.a_2::class.java, e)
                        }
                    }
                }
            }
            12 -> {
                if (enabled) {
                    if (!z4.a_2.b(q4.b_2::class.java)) {
                        try {
                            // Modes 12, 14 and 16 set the static flag b before calling into the
                            // shared a instance, so the flag stays true even if that call throws.
                            q4.b_2.b = true
                            q4.b_2.a.b()
                        } catch (e: Throwable) {
                            z4.a_2.a(q4.b_2::class.java, e)
                        }
                    }
                }
            }
            13 -> {
                if (enabled) {
                    if (!z4.a_2.b(o4.f::class.java)) {
                        try {
                            r0_2.M(com.appsflyer.internal.k_2(13))
                        } catch (e: Throwable) {
                            z4.a_2.a(o4.f::class.java, e)
                        }
                    }
                }
            }
            14 -> {
                if (enabled) {
                    if (!z4.a_2.b(l4.b_2::class.java)) {
                        try {
                            l4.b_2.b = true
                            l4.b_2.a.a()
                        } catch (e: Throwable) {
                            z4.a_2.a(l4.b_2::class.java, e)
                        }
                    }
                }
            }
            15 -> {
                if (enabled) {
                    if (!z4.a_2.b(m4.i_2::class.java)) {
                        try {
                            m4.i_2.b.set(true)
                            m4.i_2.a()
                        } catch (e: Throwable) {
                            z4.a_2.a(m4.i_2::class.java, e)
                        }
                    }
                }
            }
            16 -> {
                if (enabled) {
                    if (!z4.a_2.b(com.facebook.appevents.integrity.c_2::class.java)) {
                        try {
                            com.facebook.appevents.integrity.c_2.b = true
                            com.facebook.appevents.integrity.c_2.a.a()
                        } catch (e: Throwable) {
                            z4.a_2.a(com.facebook.appevents.integrity.c_2::class.java, e)
                        }
                    }
                }
            }
            17 -> {
                if (enabled) {
                    if (!z4.a_2.b(com.facebook.appevents.integrity.b_2::class.java)) {
                        try {
                            val instance = com.facebook.appevents.integrity.b_2.a
                            // The inner guard is on the instance; a failure while reading the
                            // settings is reported and the check on c below still runs.
                            if (!z4.a_2.b(instance)) {
                                try {
                                    val appSetting = f0_2.h(s_2.b(), false)
                                    if (appSetting != null) {
                                        com.facebook.appevents.integrity.b_2.c = appSetting.o
                                    }
                                } catch (e: Throwable) {
                                    z4.a_2.a(instance, e)
                                }
                            }
                            // b becomes true only when c holds a value, either just copied or left
                            // from earlier; a null settings result keeps any earlier c.
                            if (com.facebook.appevents.integrity.b_2.c != null) {
                                com.facebook.appevents.integrity.b_2.b = true
                            }
                        } catch (e: Throwable) {
                            z4.a_2.a(com.facebook.appevents.integrity.b_2::class.java, e)
                        }
                    }
                }
            }
            else -> {
                if (enabled) {
                    try {
                        // Builds a GET request on a path made from s_2.b(); if that returned 123,
                        // the path would be /123/cloudbridge_settings.
                        val request =
                            com.facebook.a0_2(
                                null,
                                "/" + s_2.b() + "/cloudbridge_settings",
                                null,
                                HttpMethod.GET,
                                x_2(1)
                            )
                        // The request is logged before request.d() runs, so the entry appears even
                        // if that call fails.
                        Logger.e(
                            LoggingBehavior.APP_EVENTS,
                            "com.facebook.appevents.cloudbridge.c",
                            " \n\nCreating Graph Request: \n=============\n%s\n\n ",
                            request
                        )
                        request.d()
                    } catch (e: JSONException) {
                        // Only a JSONException is caught and logged; any other exception leaves
                        // this method.
                        Logger.e(
                            LoggingBehavior.APP_EVENTS, "com.facebook.appevents.cloudbridge.c",
                            " \n\nGraph Request Exception: \n=============\n%s\n\n ",
                            kotlin.a_2.b(e)
                        )
                    }
                }
            }
        }
    }

    /**
     * Modes 25, 26 and 27 return ExecutorsRegistrar fields a, c and b in that order, mode 4
     * combines the fetched set with the shared cb.c_2 instance, and every other mode returns
     * UiExecutor.INSTANCE.
     */
    override fun e(container: q_2): Any? {
        return when (mode) {
            4 -> {
                val set = container.g(n_2.a(cb.a_2::class.java))
                // Lazily create the shared instance with double-checked locking.
                var registrar = cb.c_2.c
                if (registrar == null) {
                    synchronized(cb.c_2::class.java) {
                        // Reading the field again inside the lock stops two threads that both saw
                        // null from each creating an instance.
                        registrar = cb.c_2.c
                        if (registrar == null) {
                            registrar = cb.c_2(0)
                            cb.c_2.c = registrar
                        }
                    }
                }
                cb.b_2(set, registrar)
            }
            // Each cast throws ClassCastException if the stored value is not a
            // ScheduledExecutorService.
            25 -> ExecutorsRegistrar.a.get() as ScheduledExecutorService
            26 -> ExecutorsRegistrar.c.get() as ScheduledExecutorService
            27 -> ExecutorsRegistrar.b.get() as ScheduledExecutorService
            else -> UiExecutor.INSTANCE
        }
    }

    /**
     * Ignores the task and always returns HTTP_FORBIDDEN, 403, as the continuation result.
     */
    override fun then(input: Task<Any?>): Any? = HttpURLConnection.HTTP_FORBIDDEN
}
