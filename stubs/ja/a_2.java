// Stands for Crashlytics' stack-trace trimming strategy (shrunk ja.a_2): a(trace) returns the
// trace, trimmed. Crashlytics can't be had here.
package ja;

public interface a_2 {
    StackTraceElement[] a(StackTraceElement[] callStack);
}
