/*
 * Converts UserVIPInfoDetailModel to and from JSON using the keys data and privilege_info.
 * fromJson records which of the two keys appeared in a two-bit mask. It builds the model directly
 * when both keys appeared, and through a cached reflective defaults constructor otherwise. toJson
 * always writes both keys.
 */
package com.elritix.data.network.model

import com.facebook.appevents.i_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import rd.JsonUtil

class UserVIPInfoDetailModelJsonAdapter(moshi: Moshi) : JsonAdapter<UserVIPInfoDetailModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "data",
        "privilege_info"
    )

    private val listOfUserVIPRechargeModelAdapter: JsonAdapter<List<UserVIPRechargeModel>> =
        moshi.adapter(i_2.o(List::class.java, UserVIPRechargeModel::class.java), emptySet(), "rechargeList")

    private val privilegeInfoModelAdapter: JsonAdapter<PrivilegeInfoModel> =
        moshi.adapter(PrivilegeInfoModel::class.java, emptySet(), "privilegeInfo")

    @Volatile
    private var constructorRef: Constructor<UserVIPInfoDetailModel>? = null

    /**
     * Capacity 44 is the exact length: 21 for the prefix, 22 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("UserVIPInfoDetailModel").append(')')
    }

    override fun fromJson(reader: JsonReader): UserVIPInfoDetailModel {
        var rechargeList: List<UserVIPRechargeModel>? = null
        var privilegeInfo: PrivilegeInfoModel? = null
        // Each property read clears its bit; untouched bits select the defaults constructor
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null under data throws instead of falling back to the empty-list
                    // default.
                    rechargeList = listOfUserVIPRechargeModelAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("rechargeList", "data", reader)
                    mask = mask and 0x0001.inv()
                }
                1 -> {
                    privilegeInfo = privilegeInfoModelAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("privilegeInfo", "privilege_info", reader)
                    mask = mask and 0x0002.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc is -4, the value left once bits 0 and 1 are both cleared; if only data
        // appears the mask is -2, so privilegeInfo takes its default PrivilegeInfoModel().
        return if (mask == 0xfffffffc.toInt()) {
            UserVIPInfoDetailModel(
                rechargeList = rechargeList as List<UserVIPRechargeModel>,
                privilegeInfo = privilegeInfo as PrivilegeInfoModel
            )
        } else {
            // The parameters are the two property types, an int mask and the marker, matching
            // Kotlin's defaults constructor; the result is cached for later calls.
            val ctor = constructorRef ?: UserVIPInfoDetailModel::class.java.getDeclaredConstructor(
                List::class.java,
                PrivilegeInfoModel::class.java,
                Int::class.javaPrimitiveType,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }
            // A property that was not read is still null here, but its set bit makes the
            // constructor substitute the default, so the null is never stored.
            ctor.newInstance(
                rechargeList, privilegeInfo,
                mask,
                null
            )
        }
    }

    /**
     * Both keys are written every time, so reading the output back takes the direct constructor
     * path.
     */
    override fun toJson(writer: JsonWriter, value_: UserVIPInfoDetailModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfUserVIPRechargeModelAdapter.toJson(writer, value_.rechargeList)
        writer.name("privilege_info")
        privilegeInfoModelAdapter.toJson(writer, value_.privilegeInfo)
        writer.endObject()
    }
}
