/*
 * Declares an availability check and clear and get credential operations; each operation takes a
 * cancellation signal, an executor and an f callback.
 */
package androidx.credentials;

import android.content.Context;
import android.os.CancellationSignal;

import java.util.concurrent.Executor;

public interface i_2 {
    boolean isAvailableOnDevice();

    void onClearCredential(a_2 request, CancellationSignal cancellationSignal, Executor executor, f callback);

    void onGetCredential(Context context, p_2 request, CancellationSignal cancellationSignal, Executor executor, f callback);
}
