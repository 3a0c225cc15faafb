// Stands for a shrunk Google Mobile Ads (play-services-ads, not served) internal: the signal generator, with its logger [n], parameters [f_3]
// and context [c]; [U3] starts a signal request whose [J] holds the future.
package com.google.android.gms.ads.nonagon.signalgeneration;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public class b_2 {
    public Object n;
    public Object f_3;
    public Object c;

    public Request U3(Object context, Object request, String format, Object extras, Object listener) {
        return new Request();
    }

    public static class Request {
        public final Holder J = new Holder();
    }

    public static class Holder {
        /** No signals are gathered: an already-finished empty future. */
        public ListenableFuture<Object> d() {
            return Futures.immediateFuture(null);
        }
    }
}
