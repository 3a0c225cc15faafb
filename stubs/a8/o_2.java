// Stand-in for a shrunk internal of Google Identity sign-in (play-services-auth, not served under these names): the sign-in service proxy.
package a8;

import android.os.IBinder;

public class o_2 extends a_2 {
    public o_2(IBinder remote) {
        super(remote, "com.google.android.gms.auth.api.identity.internal.ISignInService");
    }
}
