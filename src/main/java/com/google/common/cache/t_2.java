package com.google.common.cache;

import com.google.common.util.concurrent.SettableFuture;

/** Shrunk Guava cache loading-value reference: [b] receives the loaded value. */
public class t_2 {
    public final SettableFuture<@org.jspecify.annotations.Nullable Object> b = SettableFuture.create();
}
