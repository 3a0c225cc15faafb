package com.google.common.reflect;

import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/** Shrunk Types helpers: e makes a type variable with new bounds, b rejects primitive types. */
public final class z_2 {
    private z_2() {
    }

    public static <D extends GenericDeclaration> TypeVariable<D> e(D declaration, String name, Type[] bounds) {
        return Types.newArtificialTypeVariable(declaration, name, bounds);
    }

    /** Fails when one of types is primitive; usedAs names the role in the message. */
    public static void b(Type[] types, String usedAs) {
        for (Type type : types) {
            if (type instanceof Class && ((Class<?>) type).isPrimitive()) {
                throw new IllegalArgumentException("Primitive type '" + type + "' used as " + usedAs);
            }
        }
    }
}
