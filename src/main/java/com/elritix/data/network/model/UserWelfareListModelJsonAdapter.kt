/*
 * Converts between a JSON object holding a "list" array and UserWelfareListModel, and hands each
 * array element to the UserWelfareModel adapter that Moshi resolves. While reading, a bitmask
 * records whether "list" arrived. If it did, the primary constructor is called directly. If not,
 * Kotlin's synthetic defaults constructor is called through reflection and cached in
 * constructorRef after its first lookup. Writing always emits the "list" key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import rd.JsonUtil

class UserWelfareListModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserWelfareListModel>() {

    @Volatile
    private var constructorRef: Constructor<UserWelfareListModel>? = null

    /**
     * selectName returns the position of a matched name in this set, so 0 in fromJson means
     * "list", and any other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list")

    private val listOfUserWelfareModelAdapter: JsonAdapter<List<UserWelfareModel>> =
        moshi.adapter<List<UserWelfareModel>>(
            Types.newParameterizedType(
                List::class.java,
                UserWelfareModel::class.java
            ), emptySet(), "list"
        )

    override fun fromJson(reader: JsonReader): UserWelfareListModel {
        var list: List<UserWelfareModel>? = null
        // The bit stays set while "list" is absent, so the constructor default applies
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    list = listOfUserWelfareModelAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("list", "list", reader)
                    // Clearing bit 0 turns -1 into exactly 0x1.inv(), the value checked after
                    // endObject. A repeated "list" key overwrites the earlier value.
                    mask0 = mask0 and 0x1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0x1.inv()) {
            return UserWelfareListModel(list as List<UserWelfareModel>)
        }
        // The synthetic constructor takes the list, the mask whose set bits choose defaults, and a
        // marker slot, which the call below fills with null.
        val localConstructor: Constructor<UserWelfareListModel> = this.constructorRef
            ?: UserWelfareListModel::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(list, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: UserWelfareListModel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("list")
        listOfUserWelfareModelAdapter.toJson(writer, value_.list)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserWelfareListModel)"
}
