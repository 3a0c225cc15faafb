/*
 * Abstract base for SLF4J loggers that are identified only by name and can be serialized. It
 * stores the name, returns it from getName, and on deserialization replaces the object read from
 * the stream with whatever LoggerFactory returns for that name, so the result follows the current
 * logging setup rather than the serialized state. Every logging and level-check method of the five
 * levels (trace, debug, info, warn, error), with and without a Marker, is redeclared abstract, so
 * subclasses supply all output and enabling logic.
 */
package org.slf4j.helpers;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.ObjectStreamException;
import java.io.Serializable;

import org.slf4j.Marker;

public abstract class NamedLoggerBase implements Logger, Serializable {

	/**
	 * A fixed serial version keeps streams readable across builds as long as the class layout
	 * stays compatible.
	 */
	private static final long serialVersionUID = 7535258609338176893L;
	/**
	 * The only field this class adds to the serialized form, and the key that readResolve looks
	 * up; it has no setter here, so subclasses or callers must assign it.
	 */
	public String name;

	@Override
	public String getName() {
		return this.name;
	}

	// On deserialization, resolves to the logger registered under the same name
	public Object readResolve() throws ObjectStreamException {
		// The factory's logger is returned instead of this instance, so the deserialized object
		// may be of a different class than the one written.
		return LoggerFactory.getLogger(getName());
	}

	/**
	 * Each level has five plain forms: a message, a format with one, two or any number of
	 * arguments, and a message with a Throwable.
	 */
	public abstract void debug(String msg);

	public abstract void debug(String format, Object arg);

	public abstract void debug(String format, Object arg1, Object arg2);

	public abstract void debug(String msg, Throwable t);

	public abstract void debug(String format, Object... arguments);

	/**
	 * The Marker forms repeat the five plain ones with a Marker first, for implementations that
	 * tag or filter by marker.
	 */
	public abstract void debug(Marker marker, String msg);

	public abstract void debug(Marker marker, String format, Object arg);

	public abstract void debug(Marker marker, String format, Object arg1, Object arg2);

	public abstract void debug(Marker marker, String msg, Throwable t);

	public abstract void debug(Marker marker, String format, Object... arguments);

	@Override
	public abstract void error(String msg);

	@Override
	public abstract void error(String format, Object arg);

	@Override
	public abstract void error(String format, Object arg1, Object arg2);

	@Override
	public abstract void error(String msg, Throwable t);

	@Override
	public abstract void error(String format, Object... arguments);

	public abstract void error(Marker marker, String msg);

	public abstract void error(Marker marker, String format, Object arg);

	public abstract void error(Marker marker, String format, Object arg1, Object arg2);

	public abstract void error(Marker marker, String msg, Throwable t);

	public abstract void error(Marker marker, String format, Object... arguments);

	@Override
	public abstract void info(String msg);

	@Override
	public abstract void info(String format, Object arg);

	@Override
	public abstract void info(String format, Object arg1, Object arg2);

	@Override
	public abstract void info(String msg, Throwable t);

	@Override
	public abstract void info(String format, Object... arguments);

	public abstract void info(Marker marker, String msg);

	public abstract void info(Marker marker, String format, Object arg);

	public abstract void info(Marker marker, String format, Object arg1, Object arg2);

	public abstract void info(Marker marker, String msg, Throwable t);

	public abstract void info(Marker marker, String format, Object... arguments);

	/**
	 * Level checks let callers skip building costly messages, and each level has a plain and a
	 * Marker form, both left to subclasses.
	 */
	public abstract boolean isDebugEnabled();

	public abstract boolean isDebugEnabled(Marker marker);

	public abstract boolean isErrorEnabled();

	public abstract boolean isErrorEnabled(Marker marker);

	public abstract boolean isInfoEnabled();

	public abstract boolean isInfoEnabled(Marker marker);

	public abstract boolean isTraceEnabled();

	public abstract boolean isTraceEnabled(Marker marker);

	public abstract boolean isWarnEnabled();

	public abstract boolean isWarnEnabled(Marker marker);

	public abstract void trace(String msg);

	public abstract void trace(String format, Object arg);

	public abstract void trace(String format, Object arg1, Object arg2);

	public abstract void trace(String msg, Throwable t);

	public abstract void trace(String format, Object... arguments);

	public abstract void trace(Marker marker, String msg);

	public abstract void trace(Marker marker, String format, Object arg);

	public abstract void trace(Marker marker, String format, Object arg1, Object arg2);

	public abstract void trace(Marker marker, String msg, Throwable t);

	public abstract void trace(Marker marker, String format, Object... arguments);

	public abstract void warn(String msg);

	public abstract void warn(String format, Object arg);

	public abstract void warn(String format, Object arg1, Object arg2);

	public abstract void warn(String msg, Throwable t);

	public abstract void warn(String format, Object... arguments);

	public abstract void warn(Marker marker, String msg);

	public abstract void warn(Marker marker, String format, Object arg);

	public abstract void warn(Marker marker, String format, Object arg1, Object arg2);

	public abstract void warn(Marker marker, String msg, Throwable t);

	public abstract void warn(Marker marker, String format, Object... arguments);
}
