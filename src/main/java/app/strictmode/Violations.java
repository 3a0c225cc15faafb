package app.strictmode;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.strictmode.FragmentReuseViolation;
import androidx.fragment.app.strictmode.Violation;

/** Builds AndroidX strict-mode violations whose constructors Kotlin sees as internal. */
public final class Violations {
    private Violations() {
    }

    public static Violation fragmentReuse(Fragment fragment, String previousFragmentId) {
        return new FragmentReuseViolation(fragment, previousFragmentId);
    }
}
