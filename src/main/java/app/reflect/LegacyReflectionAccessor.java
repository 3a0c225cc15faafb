package app.reflect;

import java.lang.reflect.AccessibleObject;

/** Before Java 9: every member can be opened with setAccessible. */
final class LegacyReflectionAccessor extends ReflectionAccessor {
    @Override
    public void makeAccessible(AccessibleObject ao) {
        ao.setAccessible(true);
    }
}
