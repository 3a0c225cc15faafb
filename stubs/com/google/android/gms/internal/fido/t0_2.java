// Stands for a shrunk play-services-fido (not served here) internal: the FIDO service proxy; a is the remote binder, b its descriptor.
package com.google.android.gms.internal.fido;

import android.os.IBinder;

public class t0_2 extends a8.a_2 {
    public t0_2(IBinder remote) {
        super(remote, "com.google.android.gms.fido.fido2.internal.regular.IFido2AppService");
    }
}
