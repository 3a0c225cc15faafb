// Stands for a shrunk play-services-fido (not served here) internal: the FIDO API client; t() hands out its bound service (t0_2).
package com.google.android.gms.internal.fido;

public class s0_2 extends e7.e_2 {
    public s0_2(android.os.IBinder binder) {
        this.service = new t0_2(binder);
    }
}
