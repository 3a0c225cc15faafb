package com.network.core.cache;

/** One value kept by CacheManager. */
public class CacheData<T> {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
