/*
 * Converts UserVipOwnerModel to and from JSON with Moshi's streaming reader and writer. fromJson
 * matches each key against a fixed option table, reads the value with one of four shared type
 * adapters, and clears one mask bit per field it sees. When all fifteen fields arrived it calls
 * the primary constructor directly. Otherwise it looks up Kotlin's default-argument constructor
 * once, caches it, and passes the mask so absent fields take the data class defaults. toJson
 * writes all fifteen keys, in the option order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import rd.JsonUtil
import java.lang.reflect.Constructor

/**
 * The Moshi instance is only used during construction to look up the four value adapters; the
 * adapter keeps no reference to it.
 */
class UserVipOwnerModelJsonAdapter(moshi: Moshi) : JsonAdapter<UserVipOwnerModel>() {

    /**
     * A key's position here is the index selectName returns, the branch taken in fromJson, the
     * mask bit (1 shl index) and the constructor argument slot, so adding or reordering a key
     * means changing all four together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "desc",
            "is_open",
            "expiry_time",
            "switch",
            "is_auto_subscribe",
            "product_id",
            "purchase_token",
            "platform",
            "member_h5",
            "member_privilege_h5",
            "member_desc",
            "vip_type",
            "discount",
            "is_has_active",
            "subscript",
        )

    /**
     * Shared by all eight String properties; the third argument is only the field name Moshi uses
     * when reporting errors.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "desc")

    /**
     * Boolean::class.java is the primitive boolean class, and this one adapter serves opening,
     * switch and isHasActive.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "opening")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "expiryTime")

    /**
     * Serves autoRenewing, vipType and discount.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "autoRenewing")

    @Volatile
    private var constructorRef: Constructor<UserVipOwnerModel>? = null

    /**
     * The capacity 39 is exactly the length of the fixed text, so the builder never has to grow.
     */
    override fun toString(): String =
        buildString(39) { append("GeneratedJsonAdapter(UserVipOwnerModel)") }

    /**
     * Unknown keys are ignored, and a repeated key keeps its last value because its branch simply
     * overwrites the local variable.
     */
    override fun fromJson(reader: JsonReader): UserVipOwnerModel {
        // All 32 bits start set, and each field that is read clears its own bit, so any bit still
        // set among the low fifteen marks a field absent from the input.
        var mask: Int = -1
        // These starting values only fill argument slots for missing keys, and the set mask bit
        // makes the constructor replace them with the declared defaults; that is why switch
        // starting false and vipType starting 0 here still yield true and 1.
        var desc: String? = null
        var opening: Boolean? = false
        var expiryTime: Long? = 0L
        var switch: Boolean? = false
        var autoRenewing: Int? = 0
        var skuId: String? = null
        var purchaseToken: String? = null
        var platform: String? = null
        var memberH5: String? = null
        var memberPrivilegeH5: String? = null
        var memberDesc: String? = null
        var vipType: Int? = 0
        var discount: Int? = 0
        var isHasActive: Boolean? = false
        var subscript: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 when the key is not listed.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // An unmatched name is not consumed by selectName, so the name and then its
                    // whole value, nested objects or arrays included, must be skipped before the
                    // loop can continue.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null ends the parse with an exception naming both the
                    // property and the JSON key, instead of falling back to the default.
                    desc = this.stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "desc",
                        "desc",
                        reader
                    )
                    // 1.inv() clears only bit 0, so starting from -1 the mask becomes -2.
                    mask = mask and 1.inv()
                }

                1 -> {
                    opening = this.booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "opening",
                        "is_open",
                        reader
                    )
                    mask = mask and 2.inv()
                }

                2 -> {
                    expiryTime = this.longAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "expiryTime",
                        "expiry_time",
                        reader
                    )
                    mask = mask and 4.inv()
                }

                3 -> {
                    switch = this.booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "switch",
                        "switch",
                        reader
                    )
                    mask = mask and 8.inv()
                }

                4 -> {
                    autoRenewing = this.intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "autoRenewing",
                        "is_auto_subscribe",
                        reader
                    )
                    // From here the bit constants are written in hex: 0x10 is bit 4, matching
                    // option index 4.
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    skuId = this.stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "skuId",
                        "product_id",
                        reader
                    )
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    purchaseToken = this.stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "purchaseToken",
                        "purchase_token",
                        reader
                    )
                    mask = mask and 0x40.inv()
                }

                7 -> {
                    platform = this.stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "platform",
                        "platform",
                        reader
                    )
                    mask = mask and 0x80.inv()
                }

                8 -> {
                    memberH5 = this.stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "memberH5",
                        "member_h5",
                        reader
                    )
                    mask = mask and 0x100.inv()
                }

                9 -> {
                    memberPrivilegeH5 = this.stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "memberPrivilegeH5",
                        "member_privilege_h5",
                        reader
                    )
                    mask = mask and 0x200.inv()
                }

                10 -> {
                    memberDesc = this.stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "memberDesc",
                        "member_desc",
                        reader
                    )
                    mask = mask and 0x400.inv()
                }

                11 -> {
                    vipType = this.intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "vipType",
                        "vip_type",
                        reader
                    )
                    mask = mask and 0x800.inv()
                }

                12 -> {
                    discount = this.intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "discount",
                        "discount",
                        reader
                    )
                    mask = mask and 0x1000.inv()
                }

                13 -> {
                    isHasActive = this.booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "isHasActive",
                        "is_has_active",
                        reader
                    )
                    mask = mask and 0x2000.inv()
                }

                14 -> {
                    subscript = this.stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "subscript",
                        "subscript",
                        reader
                    )
                    // 0x4000 is bit 14, the last of the fifteen bits in use.
                    mask = mask and 0x4000.inv()
                }
            }
        }
        // Called only after the loop has consumed every name and value, so the reader is left past
        // the closing brace of this object.
        reader.endObject()
        // Every field was present, so the primary constructor can be called directly
        return if (mask == -32768) {
            // Clearing bits 0 through 14 of -1 leaves 0xFFFF8000, which is -32768 as an Int; the
            // casts cannot fail because each branch either assigned a non-null value or threw.
            UserVipOwnerModel(
                desc = desc as String,
                opening = opening as Boolean,
                expiryTime = expiryTime as Long,
                switch = switch as Boolean,
                autoRenewing = autoRenewing as Int,
                skuId = skuId as String,
                purchaseToken = purchaseToken as String,
                platform = platform as String,
                memberH5 = memberH5 as String,
                memberPrivilegeH5 = memberPrivilegeH5 as String,
                memberDesc = memberDesc as String,
                vipType = vipType as Int,
                discount = discount as Int,
                isHasActive = isHasActive as Boolean,
                subscript = subscript as String,
            )
        } else {
            // The argument list must match Kotlin's default-argument constructor exactly: the
            // fifteen property types, then an Int mask, then the marker type. Any mismatch makes
            // getDeclaredConstructor throw NoSuchMethodException.
            val localConstructor: Constructor<UserVipOwnerModel> =
                this.constructorRef ?: UserVipOwnerModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // For example, input {"desc":"a","is_open":true} leaves mask = -1 and ~1 and ~2 = -4.
            // Bits 2 through 14 stay set, so those thirteen properties take their declared
            // defaults while desc and opening keep the parsed values, and the trailing null fills
            // the marker slot.
            localConstructor.newInstance(
                desc,
                opening,
                expiryTime,
                switch,
                autoRenewing,
                skuId,
                purchaseToken,
                platform,
                memberH5,
                memberPrivilegeH5,
                memberDesc,
                vipType,
                discount,
                isHasActive,
                subscript,
                mask,
                null
            )
        }
    }

    /**
     * A null value is rejected with NullPointerException rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: UserVipOwnerModel?) {
        if (value == null) {
            throw NullPointerException(
                ("value_ was null! Wrap in .nullSafe() to write nullable values.")
            )
        } else {
            // Every property is written, defaults included, under the same keys as options, so
            // reading this output back with fromJson takes the direct-constructor path.
            writer.beginObject()
            writer.name("desc")
            this.stringAdapter.toJson(writer, value.desc)
            writer.name("is_open")
            this.booleanAdapter.toJson(writer, value.opening)
            writer.name("expiry_time")
            this.longAdapter.toJson(writer, value.expiryTime)
            writer.name("switch")
            this.booleanAdapter.toJson(writer, value.switch)
            writer.name("is_auto_subscribe")
            this.intAdapter.toJson(writer, value.autoRenewing)
            writer.name("product_id")
            this.stringAdapter.toJson(writer, value.skuId)
            writer.name("purchase_token")
            this.stringAdapter.toJson(writer, value.purchaseToken)
            writer.name("platform")
            this.stringAdapter.toJson(writer, value.platform)
            writer.name("member_h5")
            this.stringAdapter.toJson(writer, value.memberH5)
            writer.name("member_privilege_h5")
            this.stringAdapter.toJson(writer, value.memberPrivilegeH5)
            writer.name("member_desc")
            this.stringAdapter.toJson(writer, value.memberDesc)
            writer.name("vip_type")
            this.intAdapter.toJson(writer, value.vipType)
            writer.name("discount")
            this.intAdapter.toJson(writer, value.discount)
            writer.name("is_has_active")
            this.booleanAdapter.toJson(writer, value.isHasActive)
            writer.name("subscript")
            this.stringAdapter.toJson(writer, value.subscript)
            writer.endObject()
        }
    }
}
