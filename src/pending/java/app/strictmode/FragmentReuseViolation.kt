package app.strictmode

import androidx.fragment.app.Fragment
import androidx.fragment.app.strictmode.Violation

/** A fragment added again under another id (AndroidX keeps its own constructor internal). */
class FragmentReuseViolation(fragment: Fragment, val previousFragmentId: String) :
    Violation(fragment, "Attempting to reuse fragment $fragment with previous ID $previousFragmentId")
