/*
 * Callback with two entry points, one taking a value and one taking a result.
 */
package androidx.credentials;

public interface f {
    void a(Object value);

    void onResult(Object result);
}
