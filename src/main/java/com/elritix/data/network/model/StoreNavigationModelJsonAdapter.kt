/*
 * Converts StoreNavigationModel to and from JSON with Moshi, mapping app_link and app_param onto
 * appLink and appParam. fromJson matches keys against the options table, reads each value with the
 * one shared string adapter, and tracks the keys seen in a bitmask. A complete object goes to the
 * primary constructor. A partial one goes to the synthetic defaults constructor, which is looked
 * up once and cached in constructorRef. toJson writes all six keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import rd.JsonUtil
import java.lang.reflect.Constructor

class StoreNavigationModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<StoreNavigationModel>() {
    /**
     * Indexes 0 to 5 here are what selectName returns, and they must match the when branches and
     * the bit each branch clears.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "url", "icon", "app_link", "app_param", "action")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    override fun toString(): String = "GeneratedJsonAdapter(${"StoreNavigationModel"})"

    @Volatile
    private var constructorRef: Constructor<StoreNavigationModel>? = null

    override fun fromJson(reader: JsonReader): StoreNavigationModel {
        // All bits start set, and reading a key clears its bit, from title at bit 0 through action
        // at bit 5, so any low bit still set names a property left at its empty-string default.
        var mask0 = -1
        var title: String? = null
        var url: String? = null
        var icon: String? = null
        var appLink: String? = null
        var appParam: String? = null
        var action: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws rather than using the default; a repeated key
                    // just replaces the earlier value.
                    title = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    url = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("url", "url", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    icon = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("icon", "icon", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    appLink = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("appLink", "app_link", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    appParam = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("appParam", "app_param", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    action = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("action", "action", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 is the value with exactly the six low bits cleared. Example: a body holding
        // only url leaves mask0 at 0xfffffffd, so the reflective branch runs and the other five
        // properties become empty strings.
        return if (mask0 == 0xffffffc0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            StoreNavigationModel(
                title as String,
                url as String,
                icon as String,
                appLink as String,
                appParam as String,
                action as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<StoreNavigationModel> = this.constructorRef ?:
                StoreNavigationModel::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            localConstructor.newInstance(
                title,
                url,
                icon,
                appLink,
                appParam,
                action,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: StoreNavigationModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All six keys are written on every call, empty strings included, so a round trip always
        // yields the full key set.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        writer.name("url")
        stringAdapter.toJson(writer, value.url)

        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)

        writer.name("app_link")
        stringAdapter.toJson(writer, value.appLink)

        writer.name("app_param")
        stringAdapter.toJson(writer, value.appParam)

        writer.name("action")
        stringAdapter.toJson(writer, value.action)

        writer.endObject()
    }
}
