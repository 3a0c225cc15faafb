package logging

/** OkHttp's logging interceptor under the name the DNS client uses. */
typealias LoggingInterceptor = okhttp3.logging.HttpLoggingInterceptor
