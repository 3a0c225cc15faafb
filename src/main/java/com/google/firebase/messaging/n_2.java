package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

import java.io.Closeable;
import java.net.URL;
import java.util.concurrent.Future;

/** Shrunk firebase-messaging ImageDownload: the download of [a], run as [b], its result [c]. */
public class n_2 implements Closeable {
    public final URL a;
    public volatile Future<?> b;
    public Task<?> c;

    public n_2(URL url) {
        this.a = url;
    }

    /** Stops the download. */
    @Override
    public void close() {
        if (b != null) {
            b.cancel(true);
        }
    }
}
