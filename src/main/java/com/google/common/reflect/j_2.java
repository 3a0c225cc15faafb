package com.google.common.reflect;

import java.lang.reflect.Type;

/** Shrunk TypeResolver over a table: b resolves one type, c each of several. */
public final class j_2 {
    public final f a;

    public j_2(f table) {
        a = table;
    }

    public Type b(Type type) {
        return new TypeResolver().resolveType(type);
    }

    public Type[] c(Type[] types) {
        Type[] resolved = new Type[types.length];
        for (int i = 0; i < types.length; i++) {
            resolved[i] = b(types[i]);
        }
        return resolved;
    }
}
