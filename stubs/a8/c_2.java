// Stand-in for a shrunk internal of Google Identity sign-in (play-services-auth, not served under these names): the callback binder a call's answer comes back on; it completes [a].
package a8;

import android.os.Binder;
import com.google.android.gms.tasks.TaskCompletionSource;

public class c_2 extends Binder {
    public final TaskCompletionSource<?> a;
    public final int b;

    public c_2(TaskCompletionSource<?> source) {
        this(source, 0);
    }

    public c_2(TaskCompletionSource<?> source, int kind) {
        this.a = source;
        this.b = kind;
    }
}
