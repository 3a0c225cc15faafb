// Stands for a shrunk measurement (not served) internal: the queued step that registers a listener
// wrapper with the client once its service is bound (nothing to bind here).
package com.google.android.gms.internal.measurement;

public class k1_2 implements Runnable {
    public final c1_2 a;
    public final a1_2 b;

    public k1_2(c1_2 client, a1_2 wrapper) {
        this.a = client;
        this.b = wrapper;
    }

    @Override
    public void run() {
    }
}
