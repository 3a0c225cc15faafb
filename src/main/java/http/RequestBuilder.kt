package http

/** OkHttp's request builder under the name the DNS lookups use. */
typealias RequestBuilder = okhttp3.Request.Builder
