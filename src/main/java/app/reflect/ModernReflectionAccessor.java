package app.reflect;

import java.lang.reflect.AccessibleObject;

/** Java 9 and later: opens the member where its module allows it, instead of throwing. */
final class ModernReflectionAccessor extends ReflectionAccessor {
    @Override
    public void makeAccessible(AccessibleObject ao) {
        ao.trySetAccessible();
    }
}
