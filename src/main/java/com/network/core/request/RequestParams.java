package com.network.core.request;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Query parameters of a request: each name keeps the values put under it, in order. */
public class RequestParams {
    public final Map<String, List<String>> urlParamsMap = new LinkedHashMap<>();

    public RequestParams put(String key, Object value) {
        List<String> values = urlParamsMap.get(key);
        if (values == null) {
            values = new ArrayList<>();
            urlParamsMap.put(key, values);
        }
        values.add(String.valueOf(value));
        return this;
    }
}
