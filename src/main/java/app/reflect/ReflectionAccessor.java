package app.reflect;

import com.google.gson.internal.JavaVersion;

import java.lang.reflect.AccessibleObject;

public abstract class ReflectionAccessor {
	/**
	 * Chosen once at class load; the legacy variant is used when the Java major version is below 9.
	 */
	public static final ReflectionAccessor accessor = JavaVersion.getMajorJavaVersion() < 9 ? new LegacyReflectionAccessor() : new ModernReflectionAccessor();
	public abstract void makeAccessible(AccessibleObject ao);
}
