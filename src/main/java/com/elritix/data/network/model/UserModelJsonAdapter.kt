/*
 * Turns a JSON object into a UserModel and back, mapping eighteen snake_case keys to the model's
 * properties. fromJson walks the object once. It keeps each recognised value in a local and clears
 * one bit of a mask per property. It then builds the model with the plain constructor when all
 * eighteen keys were present, or otherwise with a defaults constructor found by reflection and
 * cached in constructorRef. toJson writes all eighteen keys in the order of the options table.
 * Three shared adapters, one each for Int, String and Boolean, convert the single values in both
 * directions.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import rd.JsonUtil

class UserModelJsonAdapter(moshi: Moshi) : JsonAdapter<UserModel>() {

    /**
     * selectName returns the position in this list, so the order must match the when branches and
     * mask bits in fromJson: index 0 is user_id and index 17 is user_identity, and inserting a key
     * shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "user_id",
        "user_nick",
        "user_avatar",
        "user_mobile",
        "user_email",
        "user_email_verify",
        "user_reg_time",
        "user_vip_level",
        "user_vip_time",
        "user_vip_expiry",
        "user_coin",
        "user_premium",
        "dedicated_premium",
        "sign_in",
        "vip_state",
        "follow_author_number",
        "first_login",
        "user_identity"
    )

    /**
     * One adapter serves all eleven Int properties; the name argument is only that of the first
     * property using it.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "nick")

    /**
     * Uses the primitive boolean type and serves checkIn, vipState and firstLogin.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "checkIn")

    @Volatile
    private var constructorRef: Constructor<UserModel>? = null

    /**
     * The capacity 31 is the exact length of the result: 21 characters for the prefix, 9 for
     * UserModel and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("UserModel").append(')')
    }

    /**
     * A present key whose adapter yields null ends in a thrown exception rather than keeping a
     * default, while an absent key leaves its bit set so the model's default applies.
     */
    override fun fromJson(reader: JsonReader): UserModel {
        // These starting values only fill the slots: a property left unread keeps its mask bit
        // set, so the defaults constructor replaces the slot with the model's own default.
        var id: Int? = 0
        var nick: String? = null
        var avatar: String? = null
        var mobile: String? = null
        var email: String? = null
        var emailVerify: Int? = 0
        var regTime: Int? = 0
        var vipLevel: Int? = 0
        var vipTime: Int? = 0
        var vipExpiry: Int? = 0
        var coin: Int? = 0
        var premium: Int? = 0
        var dedicatedPremium: Int? = 0
        var checkIn: Boolean? = false
        var vipState: Boolean? = false
        var followAuthorNumber: Int? = 0
        var firstLogin: Boolean? = false
        var userIdentity: Int? = 0
        // Each property read clears its bit; untouched bits select the defaults constructor
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and clearing the same bit twice changes
            // nothing.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole value, nested structures
                    // included, so extra fields do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("id", "user_id", reader)
                    // Bit n belongs to option index n, so user_id clears 0x0001 and user_identity
                    // at index 17 clears 0x20000.
                    mask = mask and 0x0001.inv()
                }
                1 -> {
                    nick = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("nick", "user_nick", reader)
                    mask = mask and 0x0002.inv()
                }
                2 -> {
                    avatar = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("avatar", "user_avatar", reader)
                    mask = mask and 0x0004.inv()
                }
                3 -> {
                    mobile = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("mobile", "user_mobile", reader)
                    mask = mask and 0x0008.inv()
                }
                4 -> {
                    email = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("email", "user_email", reader)
                    mask = mask and 0x0010.inv()
                }
                5 -> {
                    emailVerify = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("emailVerify", "user_email_verify", reader)
                    mask = mask and 0x0020.inv()
                }
                6 -> {
                    regTime = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("regTime", "user_reg_time", reader)
                    mask = mask and 0x0040.inv()
                }
                7 -> {
                    vipLevel = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("vipLevel", "user_vip_level", reader)
                    mask = mask and 0x0080.inv()
                }
                8 -> {
                    vipTime = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("vipTime", "user_vip_time", reader)
                    mask = mask and 0x0100.inv()
                }
                9 -> {
                    vipExpiry = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("vipExpiry", "user_vip_expiry", reader)
                    mask = mask and 0x0200.inv()
                }
                10 -> {
                    coin = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("coin", "user_coin", reader)
                    mask = mask and 0x0400.inv()
                }
                11 -> {
                    premium = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("premium", "user_premium", reader)
                    mask = mask and 0x0800.inv()
                }
                12 -> {
                    dedicatedPremium = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("dedicatedPremium", "dedicated_premium", reader)
                    mask = mask and 0x1000.inv()
                }
                13 -> {
                    checkIn = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("checkIn", "sign_in", reader)
                    mask = mask and 0x2000.inv()
                }
                14 -> {
                    vipState = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("vipState", "vip_state", reader)
                    mask = mask and 0x4000.inv()
                }
                15 -> {
                    followAuthorNumber = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("followAuthorNumber", "follow_author_number", reader)
                    mask = mask and 0x8000.inv()
                }
                16 -> {
                    firstLogin = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("firstLogin", "first_login", reader)
                    mask = mask and 0x10000.inv()
                }
                17 -> {
                    userIdentity = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("userIdentity", "user_identity", reader)
                    mask = mask and 0x20000.inv()
                }
            }
        }
        reader.endObject()
        // When all eighteen keys have been read, bits 0 to 17 are clear and the upper 14 bits stay
        // set from -1, giving 0xfffc0000. Any missing key leaves its bit set and forces the else
        // branch; for example, an object with only user_id and user_nick leaves -1 with its low
        // two bits cleared, which is -4.
        return if (mask == 0xfffc0000.toInt()) {
            // Reaching here means every branch ran, and each one throws on null, so every local
            // holds a non-null value for these casts.
            UserModel(
                id = id as Int,
                nick = nick as String,
                avatar = avatar as String,
                mobile = mobile as String,
                email = email as String,
                emailVerify = emailVerify as Int,
                regTime = regTime as Int,
                vipLevel = vipLevel as Int,
                vipTime = vipTime as Int,
                vipExpiry = vipExpiry as Int,
                coin = coin as Int,
                premium = premium as Int,
                dedicatedPremium = dedicatedPremium as Int,
                checkIn = checkIn as Boolean,
                vipState = vipState as Boolean,
                followAuthorNumber = followAuthorNumber as Int,
                firstLogin = firstLogin as Boolean,
                userIdentity = userIdentity as Int
            )
        } else {
            // The lookup asks for the eighteen property types followed by an int mask and the
            // marker type, which is the shape Kotlin gives the constructor it generates for
            // default arguments; a set mask bit makes that parameter take its declared default.
            val ctor = constructorRef ?: UserModel::class.java.getDeclaredConstructor(
                Int::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.java,
                Int::class.java,
                Int::class.java,
                Int::class.java,
                Int::class.java,
                Int::class.java,
                Int::class.java,
                Int::class.java,
                Boolean::class.java,
                Boolean::class.java,
                Int::class.java,
                Boolean::class.java,
                Int::class.java,
                Int::class.javaPrimitiveType,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }
            // Arguments must stay in declaration order because mask bits and constructor
            // parameters are matched by position; the trailing null fills the marker parameter.
            ctor.newInstance(
                id, nick, avatar, mobile, email, emailVerify, regTime,
                vipLevel, vipTime, vipExpiry, coin, premium, dedicatedPremium,
                checkIn, vipState, followAuthorNumber, firstLogin, userIdentity,
                mask,
                null
            )
        }
    }

    /**
     * Every property is written, defaults included, so the output always carries all eighteen
     * keys; a null model is rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: UserModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Key names and order mirror the options table, so output read back by fromJson clears
        // every bit and takes the plain constructor.
        writer.name("user_id")
        intAdapter.toJson(writer, value_.id)
        writer.name("user_nick")
        stringAdapter.toJson(writer, value_.nick)
        writer.name("user_avatar")
        stringAdapter.toJson(writer, value_.avatar)
        writer.name("user_mobile")
        stringAdapter.toJson(writer, value_.mobile)
        writer.name("user_email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("user_email_verify")
        intAdapter.toJson(writer, value_.emailVerify)
        writer.name("user_reg_time")
        intAdapter.toJson(writer, value_.regTime)
        writer.name("user_vip_level")
        intAdapter.toJson(writer, value_.vipLevel)
        writer.name("user_vip_time")
        intAdapter.toJson(writer, value_.vipTime)
        writer.name("user_vip_expiry")
        intAdapter.toJson(writer, value_.vipExpiry)
        writer.name("user_coin")
        intAdapter.toJson(writer, value_.coin)
        writer.name("user_premium")
        intAdapter.toJson(writer, value_.premium)
        writer.name("dedicated_premium")
        intAdapter.toJson(writer, value_.dedicatedPremium)
        writer.name("sign_in")
        booleanAdapter.toJson(writer, value_.checkIn)
        writer.name("vip_state")
        booleanAdapter.toJson(writer, value_.vipState)
        writer.name("follow_author_number")
        intAdapter.toJson(writer, value_.followAuthorNumber)
        writer.name("first_login")
        booleanAdapter.toJson(writer, value_.firstLogin)
        writer.name("user_identity")
        intAdapter.toJson(writer, value_.userIdentity)
        writer.endObject()
    }
}
