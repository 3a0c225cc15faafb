/*
 * Wraps a type variable so that hash-based maps key on the variable itself.
 */
package com.google.common.reflect;

import java.lang.reflect.TypeVariable;

/** Shrunk TypeResolver.TypeVariableKey: equal when the variables are equal. */
public final class g {
    public final TypeVariable<?> a;

    public g(TypeVariable<?> variable) {
        a = variable;
    }

    @Override
    public boolean equals(Object other) {
        // Equality follows the wrapped variable, matching hashCode below.
        return other instanceof g && a.equals(((g) other).a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }
}
