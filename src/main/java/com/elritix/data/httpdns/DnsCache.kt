/*
 * Resolves host names, preferring IP lists fetched from a public DNS-over-HTTPS JSON endpoint and
 * kept in shared preferences. init must run first, since the preferences, client and Moshi fields
 * are lateinit. getInetAddress reads the stored list and calls tryHttpDns when none is stored. It
 * falls back to the system resolver when no list exists or all its TTLs have run out. A failed
 * request records a time that suspends tryHttpDns and preLoad for ten minutes.
 */
package com.elritix.data.httpdns

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Patterns
import androidx.core.content.edit
import com.squareup.moshi.Moshi
import com.elritix.data.httpdns.model.GoogleDnsModel
import http.RequestBuilder
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import logging.LoggingInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import app.util4.MultiTaskHandler

/**
 * 用来缓存HttpDNS获取的ip地址
 */
enum class DnsCache {
    CACHE;

    lateinit var mPreferences: SharedPreferences

    private lateinit var client: OkHttpClient

    lateinit var moshi: Moshi

    companion object {
        private const val DNS_CACHE = "dns"

        // Each host's update time and TTLs are kept under these prefixes followed by the host.
        private const val SP_KEY_UPDATE_TIME = "update_time_"

        private const val SP_KEY_TTL_TIME = "ttl_time_"

        /**
         * One error time is stored for all hosts, so a failure for any host pauses lookups for
         * every host.
         */
        private const val SP_KEY_REQUEST_ERROR = "error_time"

        private const val ERROR_DURING = 10 * 60 * 1000L
    }

    /**
     * Expects a dotted IPv4 string: each part is parsed as an Int and narrowed to a byte, so 200
     * becomes -56, which getByAddress reads back as 200.
     */
    private fun resolveIp(ip: String) = ip.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().let {
        ByteArray(4).also { ips ->
            it.forEachIndexed { index, s ->
                ips[index] = s.toInt().toByte()
            }
        }
    }

    /**
     * True means the host's entry expired: none of its stored TTLs is still live. Updated 400 s
     * ago with "300;600;" gives false, because 600 is live. A null or empty TTL string gives true.
     */
    private fun ttlEnd(host: String): Boolean {
        // With no stored update time the age equals the current epoch time, so every TTL counts as
        // ended.
        val time = mPreferences.getLong(SP_KEY_UPDATE_TIME + host, 0L)
        val ttlTime = mPreferences.getString(SP_KEY_TTL_TIME + host, "")
        return ttlTime?.let {
            it.split(";".toRegex()).dropLastWhile { ttl -> ttl.isEmpty() }.toTypedArray().any { ttl ->
                System.currentTimeMillis() - time <= ttl.toLong() * 1000
            }.not()
        } ?: true
    }

    @Throws(UnknownHostException::class)
    fun getInetAddress(host: String?): List<InetAddress> {
        // A null host or an IP literal skips the cache and goes straight to the system resolver.
        if (host == null || host matches Patterns.IP_ADDRESS.pattern().toRegex()) {
            return InetAddress.getAllByName(host).toList()
        }
        val addresses = ArrayList<InetAddress>()
        var cacheIp = mPreferences.getString(host, "")
        if (cacheIp == null || cacheIp == "") {
            cacheIp = tryHttpDns(host)
        }
        // An expired stored list is not refetched here; the call falls back to the system
        // resolver.
        if (cacheIp == "" || ttlEnd(host)) {
            return InetAddress.getAllByName(host).toList()
        } else {
            cacheIp.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().forEach {
                addresses.add(InetAddress.getByAddress(resolveIp(it)))
            }
        }
        return addresses
    }

    private fun tryHttpDns(host: String): String {
        val time = mPreferences.getLong(SP_KEY_REQUEST_ERROR, 0L)
        // A recorded error less than ten minutes old returns empty text without sending a request.
        if (time != 0L && time > System.currentTimeMillis() - ERROR_DURING) {
            return ""
        }
        val builder = StringBuilder()
        val request = RequestBuilder().apply {
            method("GET", null)
            url(String.format("https://dns.google/resolve?name=%s", host))
        }
        val call = client.newCall(request.build())
        try {
            val execute = call.execute()
            if (execute.isSuccessful) {
                execute.body?.string()?.let { json ->
                    val response = moshi.adapter(GoogleDnsModel::class.java).fromJson(json)
                    // Each answer appends its data and TTL with a trailing semicolon, so the two
                    // lists stay parallel, such as "300;60;" for two answers, the format ttlEnd
                    // splits.
                    val ttlBuilder = StringBuilder()
                    response?.answer?.forEach {
                        builder.append(it.data).append(";")
                        ttlBuilder.append(it.TTL).append(";")
                    }
                    // The update time and TTL list are written even when no answers came back,
                    // while the address list is written only when non-empty, so an older list
                    // stays.
                    mPreferences.edit {
                        putLong(SP_KEY_UPDATE_TIME + host, System.currentTimeMillis())
                    }
                    mPreferences.edit {
                        putString(SP_KEY_TTL_TIME + host, ttlBuilder.toString())
                    }
                    if (!TextUtils.isEmpty(builder.toString())) {
                        mPreferences.edit {
                            putString(host, builder.toString())
                        }
                    }
                }
            }
            execute.close()
        } catch (e: Exception) {
            // Any failure during the call or parsing records the error time that starts the
            // back-off.
            mPreferences.edit {
                putLong(SP_KEY_REQUEST_ERROR, System.currentTimeMillis())
            }
        } finally {
            // Returning from finally yields the collected addresses, or empty text on failure, and
            // lets no exception reach the caller.
            return builder.toString()
        }
    }

    fun preLoad(host: String) {
        val time = mPreferences.getLong(SP_KEY_REQUEST_ERROR, 0L)
        if (time != 0L && time > System.currentTimeMillis() - ERROR_DURING) {
            return
        }
        val builder = StringBuilder()
        val request = RequestBuilder().apply {
            method("GET", null)
            url(String.format("https://dns.google/resolve?name=%s", host))
        }
        client.newCall(request.build()).apply {
            try {
                enqueue(MultiTaskHandler(this@DnsCache, 1, builder, host))
            } catch (e: Exception) {
            }
        }
    }

    fun init(context: Context) {
        moshi = Moshi.Builder().build()
        mPreferences = context.getSharedPreferences(DNS_CACHE, Context.MODE_PRIVATE)
        // Five-second connect and read timeouts bound how long the blocking call in tryHttpDns can
        // wait.
        client = OkHttpClient.Builder().apply {
            addInterceptor(LoggingInterceptor().apply {
                setLevel(HttpLoggingInterceptor.Level.NONE)
            })
            connectTimeout(5, TimeUnit.SECONDS)
            readTimeout(5, TimeUnit.SECONDS)
        }.build()
    }
}
