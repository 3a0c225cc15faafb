/*
 * Resolves host names from a per-host address list stored in SharedPreferences, which is filled in
 * the background by querying a fixed HTTP DNS endpoint. init must run before any other call,
 * because it sets the lateinit preferences and OkHttp client. While an entry is fresh,
 * getInetAddress builds addresses from it; otherwise it starts preLoad and answers this call
 * through system DNS. A single "update_time" key is shared by all hosts, so refreshing one host
 * marks every host's entry as fresh.
 */
package com.evbetor.thirdparty.httpdns

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Patterns
import androidx.annotation.NonNull
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import java.io.IOException
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import rx.RxSchedulers

enum class DnsCache {

    CACHE;

    companion object {
        /**
         * Ten minutes in milliseconds: 60 * 10 * 1000 = 600000.
         */
        private const val TTL = 60 * 10 * 1000L
        const val DNS_CACHE = "dns"

        @JvmStatic
        fun preLoadSafely(cache: DnsCache, host: String?, listener: CompletableEmitter) {
            cache.doPreLoad(host, listener)
        }
    }

    private val dnsMap: MutableMap<String, InetAddress> = HashMap()
    private lateinit var client: OkHttpClient
    private lateinit var preferences: SharedPreferences

    @NonNull
    @Throws(IOException::class)
    private fun getHttpDns(host: String?): String {
        val response: Response
        val request = Request.Builder()
            .method("GET", null)
            .url("${"http://119.29.29.29"}/d?dn=$host")
            .build()
        response = client.newCall(request).execute()

        return if (response.isSuccessful) {
            response.body!!.string()
        } else {
            response.close()
            ""
        }
    }

    private fun doPreLoad(host: String?, listener: CompletableEmitter) {
        val httpDns = getHttpDns(host)
        // An empty body from a failed response leaves both the previous entry and the timestamp
        // untouched.
        if (!TextUtils.isEmpty(httpDns)) {
            preferences.edit().putString(host, httpDns)
                .putLong("update_time", System.currentTimeMillis()).apply()
        }
        listener.onComplete()
    }

    private fun resolveIp(ip: String): ByteArray {
        val parts = ip.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        val bytes = ByteArray(4)
        for (i in parts.indices) {
            bytes[i] = parts[i].toInt().toByte()
        }

        return bytes
    }

    private fun ttlEnd(): Boolean {
        val last = preferences.getLong("update_time", 0)

        return System.currentTimeMillis() - last > TTL
    }

    @Throws(UnknownHostException::class)
    fun getInetAddress(host: String?): List<InetAddress> {
        // Null hosts and IP literals skip the cache and go straight to system resolution.
        if (host != null && !host.matches(Patterns.IP_ADDRESS.pattern().toRegex())) {
            val addressList = ArrayList<InetAddress>()

            val ips = preferences.getString(host, "")
            if (ips.equals("") || ttlEnd()) {
                preLoad(host)
                return listOf(*InetAddress.getAllByName(host))
            }

            // The cached value holds semicolon-separated addresses, and trailing empty items are
            // dropped.
            val arrayIp = ips!!.split(";").dropLastWhile { it.isEmpty() }

            for (ipStr in arrayIp) {
                val bytes = resolveIp(ipStr)
                val address = InetAddress.getByAddress(bytes)
                addressList.add(address)
            }
            return addressList
        }
        return listOf(*InetAddress.getAllByName(host))
    }

    fun init(context: Context) {
        preferences = context.getSharedPreferences(DNS_CACHE, Context.MODE_PRIVATE)

        val builder = OkHttpClient.Builder()
        val interceptor = HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.NONE
        builder.addInterceptor(interceptor)
        builder
            .connectTimeout(10.toLong(), TimeUnit.SECONDS)
            .readTimeout(10.toLong(), TimeUnit.SECONDS)
        client = builder.build()
    }

    fun preLoad(host: String?) {
        val completable: Completable = Completable.create { preLoadSafely(this, host, it) }
            .subscribeOn(RxSchedulers.scheduler)
        // onErrorComplete swallows request failures, so a failed refresh is silent and a later
        // lookup with a stale or empty entry tries again.
        completable.onErrorComplete().subscribe()
    }
}
