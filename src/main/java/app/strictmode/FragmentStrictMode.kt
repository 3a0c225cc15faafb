package app.strictmode

import android.os.Looper
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.strictmode.FragmentReuseViolation
import androidx.fragment.app.strictmode.Violation
import app.dispatch.DispatchRunnable

object FragmentStrictMode {

    @JvmField
    val defaultPolicy: StrictModePolicy = StrictModePolicy.EMPTY

    // Walks up the parent chain; the default policy is always returned.
    @JvmStatic
    fun getPolicy(fragment: Fragment?): StrictModePolicy {
        var current = fragment
        while (current != null) {
            if (current.isAdded) {
                val parentFragmentManager = current.parentFragmentManager
            }
            current = current.parentFragment
        }
        return defaultPolicy
    }

    @JvmStatic
    fun handleViolation(policy: StrictModePolicy, violation: Violation) {
        val fragment = violation.fragment
        val name = fragment.javaClass.name
        // The log penalty is looked up but triggers nothing here.
        policy.flags.contains(Flag.PENALTY_LOG)
        // Only PENALTY_DEATH acts: the runnable runs at once when the fragment is detached or
        // already on the host's looper, otherwise it is posted to host.
        if (policy.flags.contains(Flag.PENALTY_DEATH)) {
            val runnable = DispatchRunnable(name, violation)

            // A detached fragment has no parent manager to reach host through, so it runs
            // directly.
            if (!fragment.isAdded) {
                runnable.run()
                return
            }
            val host = fragment.parentFragmentManager.host.handler

            if (host.looper == Looper.myLooper()) {
                runnable.run()
                return
            }
            host.post(runnable)
        }
    }

    @JvmStatic
    fun logViolation(violation: Violation) {
        if (Log.isLoggable("FragmentManager", 3)) {
            violation.fragment
        }
    }

    @JvmStatic
    fun reportFragmentReuse(fragment: Fragment, previousFragmentId: String) {
        val violation = Violations.fragmentReuse(fragment, previousFragmentId)

        logViolation(violation)
        val policy = getPolicy(fragment)

        // Handled only when reuse detection is on and the fragment's class has no exemption for
        // it.
        if (policy.flags.contains(Flag.DETECT_FRAGMENT_REUSE)
            && isViolationAllowed(policy, fragment.javaClass, FragmentReuseViolation::class.java)
        ) {
            handleViolation(policy, violation)
        }
    }

    // Returns true when the violation is not bypassed for the given fragment class.
    @JvmStatic
    fun isViolationAllowed(
        policy: StrictModePolicy,
        fragmentClass: Class<*>,
        violationClass: Class<out Violation>
    ): Boolean {
        // No entry for the fragment class means nothing is exempt.
        val classes = policy.allowedViolations[fragmentClass.name]

        if (classes == null) {
            return true
        }
        // The direct superclass is checked first unless it is Violation itself; e.g. a set
        // holding FragmentReuseViolation for this class makes that violation return false.
        if (violationClass.superclass != Violation::class.java) {
            if ((classes as Iterable<*>).contains(violationClass.superclass)) {
                return false
            }
        }
        return !classes.contains(violationClass)
    }
}
