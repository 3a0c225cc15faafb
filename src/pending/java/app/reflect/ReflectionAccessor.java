package app.reflect;

import com.google.gson.internal.e_2;

import java.lang.reflect.AccessibleObject;

public abstract class ReflectionAccessor {
	/**
	 * Chosen once at class load; the legacy variant is used when e_2.a is below 9.
	 */
	public static final ReflectionAccessor accessor = e_2.a < 9 ? new LegacyReflectionAccessor() : new ModernReflectionAccessor();
	public abstract void makeAccessible(AccessibleObject ao);
}
