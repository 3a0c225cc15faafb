package com.bumptech.glide.load.engine;

/** Shrunk Glide Engine.DecodeJobFactory: [c] the disk-cache provider, [d] the job pool. */
public class n_2 {
    public final Object c;
    public final Object d;

    public n_2(Object diskCacheProvider, Object pool) {
        this.c = diskCacheProvider;
        this.d = pool;
    }
}
