/*
 * Converts a JSON array of offline-package entries into OfflineModel objects, and separately opens
 * the private sp_h5_offline preferences the first time they are used.
 */
package com.elritix.compontent.jsbridge.offline.util

import android.content.Context
import android.content.SharedPreferences
import model.OfflineModel
import org.json.JSONArray
import org.json.JSONException

object JsonUtils {

    /**
     * Created once, on first access; h5offline.AppInfo.app must already be set by then, or the !!
     * throws NullPointerException.
     */
    @JvmStatic
    val sharedPreferences: SharedPreferences by lazy {
        h5offline.AppInfo.app!!.getSharedPreferences("sp_h5_offline", Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun parseModels(jsonArray: JSONArray, hasFlag: Boolean): List<OfflineModel> {
        val list = mutableListOf<OfflineModel>()
        try {
            val length = jsonArray.length()
            if (length > 0) {
                for (offset in 0 until length) {
                    val obj = jsonArray.getJSONObject(offset)
                    val updateTime = obj.getInt("update_time")
                    val name = obj.getString("name")
                    val url = obj.getString("url")
                    val size = obj.getLong("size")
                    // With hasFlag false, no filePath key is read and the model gets null; with
                    // hasFlag true, a missing filePath ends parsing.
                    val filePath = if (hasFlag) {
                        obj.getString("filePath")
                    } else null
                    list.add(
                        OfflineModel(
                            updateTime,
                            name,
                            url,
                            size,
                            true,
                            filePath
                        )
                    )
                }
            }
        } catch (e: JSONException) {
            // A missing or mistyped field stops the loop, but models added before it are kept, so
            // a bad element at index 2 of 5 returns the first 2.
            e.printStackTrace()
        }
        return list
    }
}
