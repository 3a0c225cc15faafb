package com.network.core.model;

import java.util.LinkedHashMap;
import java.util.Map;

/** Headers of a request, by name. */
public class RequestHeaders {
    public final Map<String, String> headersMap = new LinkedHashMap<>();

    public RequestHeaders put(String key, Object value) {
        headersMap.put(key, String.valueOf(value));
        return this;
    }
}
