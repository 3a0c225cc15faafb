package com.bumptech.glide.load.engine;

import app.util4.DecodeJobProvider;

/** Shrunk Glide DecodeJob: made by the pool factory with its disk-cache provider and pool. */
public class k_2 {
    public final b7.DiskCacheProvider a;
    public final DecodeJobProvider b;

    public k_2(b7.DiskCacheProvider diskCacheProvider, DecodeJobProvider pool) {
        this.a = diskCacheProvider;
        this.b = pool;
    }
}
