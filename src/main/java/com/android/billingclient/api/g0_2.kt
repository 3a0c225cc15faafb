package com.android.billingclient.api

import app.offline.OfflinePackageInfo
import com.google.android.datatransport.Event
import com.google.android.datatransport.Transport
import org.json.JSONArray
import org.json.JSONObject

/**
 * Merged holder: as the billing logger, [b] is the transport records go to and [a] turns logging
 * off; as the H5 offline-package manager, [b] is the package API and [d] runs a check.
 */
class g0_2 {
    @JvmField var a: Boolean = false
    @JvmField var b: Any? = null
    @JvmField val kind: Int

    constructor() {
        kind = 0
    }

    constructor(kind: Int) {
        this.kind = kind
    }

    /** Sends one log record unless logging is off. */
    @Suppress("UNCHECKED_CAST")
    fun h(record: Any) {
        if (a) return
        (b as Transport<Any>?)?.send(Event.ofData(record))
    }

    /** Checks the H5 offline packages; with no package API set there is nothing to update. */
    fun d(): Boolean = b == null

    companion object {
        /** The packages of a package-list answer: a JSON array, or an object holding it as "data". */
        @JvmStatic
        fun c(manager: g0_2, json: String): List<OfflinePackageInfo> {
            val text = json.trim()
            val array = if (text.startsWith("[")) JSONArray(text) else JSONObject(text).getJSONArray("data")
            val list = ArrayList<OfflinePackageInfo>()
            for (i in 0 until array.length()) {
                val item = array.getJSONObject(i)
                list.add(OfflinePackageInfo(item.getString("name"), item.getInt("update_time"),
                    item.getString("url"), null, item.getLong("size")))
            }
            return list
        }
    }
}
