/*
 * Parses a JSON array of offline package entries into OfflinePackageInfo objects and holds the
 * private preferences store named sp_h5_offline, which is opened on first access.
 */
package com.elritix.compontent.jsbridge.offline.util

import android.content.SharedPreferences
import app.offline.OfflinePackageInfo
import org.json.JSONArray
import org.json.JSONException

object OfflineJsonUtils {
    @JvmStatic
    val sharedPreferences: SharedPreferences by lazy {
        // AppInfo.app must be set before first access, or the !! throws and the store is not
        // created.
        h5offline.AppInfo.app!!.getSharedPreferences("sp_h5_offline", android.content.Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun parseOfflineModels(
        jsonArray: JSONArray,
        parseFilePath: Boolean
    ): ArrayList<OfflinePackageInfo> {
        val offlineInfoList = arrayListOf<OfflinePackageInfo>()
        try {
            for (index in 0 until jsonArray.length()) {
                jsonArray.getJSONObject(index).apply {
                    offlineInfoList.add(
                        OfflinePackageInfo(
                            getString("name"),
                            getInt("update_time"),
                            getString("url"),
                            if (parseFilePath) getString("filePath") else null,
                            getLong("size")
                        )
                    )
                }
            }
        } catch (ex: JSONException) {
            // A missing key or wrong type stops parsing at that entry: entries before it are
            // returned, and it and all later ones are dropped.
            ex.printStackTrace()
        }
        return offlineInfoList
    }
}
