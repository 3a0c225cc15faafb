/*
 * Writes messages to some destination; DEFAULT is a shared DefaultSink instance.
 */
package app.logging;

import app.sinks.DefaultSink;

public interface LogSink {
    DefaultSink DEFAULT = new DefaultSink(1);

    void write(String message);
}
