/*
 * Converts DiscountDetailInfoModel to and from JSON with Moshi. fromJson reads one object key by
 * key, matches each name against the options table, and decodes the value with a delegate adapter
 * built once in the constructor. For each of the twelve properties that have constructor defaults,
 * it clears a bit in an int mask when that property arrives. When all twelve arrive it calls the
 * primary constructor; otherwise it calls the Kotlin defaults constructor through reflection,
 * cached in constructorRef, and passes the mask. toJson writes all seventeen keys in the same
 * order as the options table.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class DiscountDetailInfoModelJsonAdapter(
    moshi: Moshi,
) : com.squareup.moshi.JsonAdapter<DiscountDetailInfoModel>() {
    /**
     * The index order here is what the when branches in fromJson depend on: selectName returns the
     * position of a matched key, so inserting or reordering a name shifts every branch after it.
     * The key tj feeds the recommends property.
     */
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of(
            "product_id", "price", "currency", "discount", "discount_desc",
            "is_bought", "expiry_time", "average_reduction", "total_reduction_coin",
            "total_reduction_replace_text", "buy_image_url", "bought_image_url",
            "rule_desc", "discount_rank", "privileges", "banner", "tj",
        )

    /**
     * One adapter serves all eight String properties; the third argument only names the field
     * Moshi reports if the lookup fails.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "productId")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "price")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isBought")
    /**
     * A parameterized List type makes Moshi choose an adapter that decodes each element as
     * DiscountRankModel.
     */
    private val listOfDiscountRankModelAdapter = moshi.adapter<List<DiscountRankModel>>(
        com.squareup.moshi.Types.newParameterizedType(List::class.java, DiscountRankModel::class.java),
        emptySet(), "discountRank",
    )
    private val listOfPrivilegeModelAdapter = moshi.adapter<List<PrivilegeModel>>(
        com.squareup.moshi.Types.newParameterizedType(List::class.java, PrivilegeModel::class.java),
        emptySet(), "privileges",
    )
    private val dialogRecommendBannerModelAdapter = moshi.adapter<DialogRecommendBannerModel>(
        DialogRecommendBannerModel::class.java, emptySet(), "banner",
    )
    private val storeRecommendModelAdapter = moshi.adapter<StoreRecommendModel>(
        StoreRecommendModel::class.java, emptySet(), "recommends",
    )

    @Volatile
    private var constructorRef: java.lang.reflect.Constructor<DiscountDetailInfoModel>? = null

    /**
     * Reads exactly one JSON object and skips unknown keys. A repeated key overwrites the earlier
     * value. An explicit JSON null for any property, defaulted or not, throws instead of falling
     * back to a default.
     */
    override fun fromJson(reader: com.squareup.moshi.JsonReader): DiscountDetailInfoModel {
        var productId: String? = null
        var price: Int? = null
        var currencyCode: String? = null
        // Defaulted primitives start at 0 or false rather than null because reflective newInstance
        // cannot pass null to a primitive parameter. These values are only placeholders: a set
        // mask bit makes the constructor use the declared default instead.
        var discount: Int? = 0
        var discountDesc: String? = null
        var isBought: Boolean? = false
        var expiryTime: Int? = 0
        var averageReduction: String? = null
        var totalReductionCoin: Int? = 0
        var totalReplaceText: String? = null
        var buyImageUrl: String? = null
        var boughtImageUrl: String? = null
        var ruleDesc: String? = null
        var discountRank: List<DiscountRankModel>? = null
        var privileges: List<PrivilegeModel>? = null
        var banner: DialogRecommendBannerModel? = null
        var recommends: StoreRecommendModel? = null
        // Starts with all bits set. Each defaulted property clears the bit at its constructor
        // position, 3 through 14. If all twelve arrive, the result is -1 - (8 + 16 + ... + 16384)
        // = -1 - 32760 = -32761, the value tested after the loop.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> {
                    productId = stringAdapter.fromJson(reader)
                    // Throws JsonDataException naming both the Kotlin property and the JSON key.
                    // Required properties clear no mask bit because a missing one is caught after
                    // the loop.
                    if (productId == null) throw com.squareup.moshi.internal.Util.unexpectedNull("productId", "product_id", reader)
                }
                1 -> {
                    price = intAdapter.fromJson(reader)
                    if (price == null) throw com.squareup.moshi.internal.Util.unexpectedNull("price", "price", reader)
                }
                2 -> {
                    currencyCode = stringAdapter.fromJson(reader)
                    if (currencyCode == null) throw com.squareup.moshi.internal.Util.unexpectedNull("currencyCode", "currency", reader)
                }
                3 -> {
                    discount = intAdapter.fromJson(reader)
                    if (discount == null) throw com.squareup.moshi.internal.Util.unexpectedNull("discount", "discount", reader)
                    // The bit is cleared only after the null check passes, so a cleared bit means
                    // a non-null value was stored. Bit value 8 is position 3, discount's place in
                    // the constructor.
                    mask = mask and 8.inv()
                }
                4 -> {
                    discountDesc = stringAdapter.fromJson(reader)
                    if (discountDesc == null) throw com.squareup.moshi.internal.Util.unexpectedNull("discountDesc", "discount_desc", reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    isBought = booleanAdapter.fromJson(reader)
                    if (isBought == null) throw com.squareup.moshi.internal.Util.unexpectedNull("isBought", "is_bought", reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    expiryTime = intAdapter.fromJson(reader)
                    if (expiryTime == null) throw com.squareup.moshi.internal.Util.unexpectedNull("expiryTime", "expiry_time", reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    averageReduction = stringAdapter.fromJson(reader)
                    if (averageReduction == null) throw com.squareup.moshi.internal.Util.unexpectedNull("averageReduction", "average_reduction", reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    totalReductionCoin = intAdapter.fromJson(reader)
                    if (totalReductionCoin == null) throw com.squareup.moshi.internal.Util.unexpectedNull("totalReductionCoin", "total_reduction_coin", reader)
                    mask = mask and 256.inv()
                }
                9 -> {
                    totalReplaceText = stringAdapter.fromJson(reader)
                    if (totalReplaceText == null) throw com.squareup.moshi.internal.Util.unexpectedNull("totalReplaceText", "total_reduction_replace_text", reader)
                    mask = mask and 512.inv()
                }
                10 -> {
                    buyImageUrl = stringAdapter.fromJson(reader)
                    if (buyImageUrl == null) throw com.squareup.moshi.internal.Util.unexpectedNull("buyImageUrl", "buy_image_url", reader)
                    mask = mask and 1024.inv()
                }
                11 -> {
                    boughtImageUrl = stringAdapter.fromJson(reader)
                    if (boughtImageUrl == null) throw com.squareup.moshi.internal.Util.unexpectedNull("boughtImageUrl", "bought_image_url", reader)
                    mask = mask and 2048.inv()
                }
                12 -> {
                    ruleDesc = stringAdapter.fromJson(reader)
                    if (ruleDesc == null) throw com.squareup.moshi.internal.Util.unexpectedNull("ruleDesc", "rule_desc", reader)
                    mask = mask and 4096.inv()
                }
                13 -> {
                    discountRank = listOfDiscountRankModelAdapter.fromJson(reader)
                    if (discountRank == null) throw com.squareup.moshi.internal.Util.unexpectedNull("discountRank", "discount_rank", reader)
                    mask = mask and 8192.inv()
                }
                14 -> {
                    privileges = listOfPrivilegeModelAdapter.fromJson(reader)
                    if (privileges == null) throw com.squareup.moshi.internal.Util.unexpectedNull("privileges", "privileges", reader)
                    mask = mask and 16384.inv()
                }
                15 -> {
                    banner = dialogRecommendBannerModelAdapter.fromJson(reader)
                    // banner and recommends are required like the first three, so they clear no
                    // mask bit.
                    if (banner == null) throw com.squareup.moshi.internal.Util.unexpectedNull("banner", "banner", reader)
                }
                16 -> {
                    recommends = storeRecommendModelAdapter.fromJson(reader)
                    if (recommends == null) throw com.squareup.moshi.internal.Util.unexpectedNull("recommends", "tj", reader)
                }
            }
        }
        reader.endObject()
        // All optional properties were present: call the primary constructor directly
        if (mask == -32761) {
            // The mask does not track the five required values, so they must still be checked
            // here.
            if (productId == null) throw com.squareup.moshi.internal.Util.missingProperty("productId", "product_id", reader)
            if (price == null) throw com.squareup.moshi.internal.Util.missingProperty("price", "price", reader)
            if (currencyCode == null) throw com.squareup.moshi.internal.Util.missingProperty("currencyCode", "currency", reader)
            if (banner == null) throw com.squareup.moshi.internal.Util.missingProperty("banner", "banner", reader)
            if (recommends == null) throw com.squareup.moshi.internal.Util.missingProperty("recommends", "tj", reader)
            // The !! and as casts cannot fail here: each defaulted bit is cleared only after its
            // non-null check, and the mask equality proves all twelve were set.
            return DiscountDetailInfoModel(
                productId, price, currencyCode, discount!!, discountDesc as String,
                isBought!!, expiryTime!!, averageReduction as String, totalReductionCoin!!,
                totalReplaceText as String, buyImageUrl as String, boughtImageUrl as String, ruleDesc as String,
                discountRank as List<DiscountRankModel>, privileges as List<PrivilegeModel>, banner, recommends,
            )
        }
        // Reached when any defaulted key was absent. The parameter list is the seventeen property
        // types, then an int mask, then the DefaultConstructorMarker type, which is how Kotlin
        // shapes a constructor with default arguments. It must change whenever the model's
        // constructor does.
        @Suppress("UNCHECKED_CAST")
        val constructor = (constructorRef ?: DiscountDetailInfoModel::class.java.getDeclaredConstructor(
            String::class.java, Int::class.javaPrimitiveType, String::class.java,
            Int::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
            String::class.java, String::class.java, String::class.java, String::class.java,
            List::class.java, List::class.java, DialogRecommendBannerModel::class.java,
            StoreRecommendModel::class.java, Int::class.javaPrimitiveType,
            com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it })
        // The required properties are checked on this path too, because the mask covers only the
        // defaulted ones.
        if (productId == null) throw com.squareup.moshi.internal.Util.missingProperty("productId", "product_id", reader)
        if (price == null) throw com.squareup.moshi.internal.Util.missingProperty("price", "price", reader)
        if (currencyCode == null) throw com.squareup.moshi.internal.Util.missingProperty("currencyCode", "currency", reader)
        if (banner == null) throw com.squareup.moshi.internal.Util.missingProperty("banner", "banner", reader)
        if (recommends == null) throw com.squareup.moshi.internal.Util.missingProperty("recommends", "tj", reader)
        // Example: JSON with the five required keys plus discount gives mask = -1 and not 8 = -9.
        // Bits 4 through 14 stay set, so the constructor uses defaults for discount_desc through
        // privileges and keeps the decoded discount. The trailing null fills the marker parameter.
        return constructor.newInstance(
            productId, price, currencyCode, discount, discountDesc,
            isBought, expiryTime, averageReduction, totalReductionCoin,
            totalReplaceText, buyImageUrl, boughtImageUrl, ruleDesc,
            discountRank, privileges, banner, recommends, mask, null,
        )
    }

    /**
     * Writes all seventeen keys, defaulted ones included, so reading the output back through
     * fromJson gives mask -32761 and takes the direct-constructor path.
     */
    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: DiscountDetailInfoModel?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("product_id"); stringAdapter.toJson(writer, value.productId)
        writer.name("price"); intAdapter.toJson(writer, value.price)
        writer.name("currency"); stringAdapter.toJson(writer, value.currencyCode)
        writer.name("discount"); intAdapter.toJson(writer, value.discount)
        writer.name("discount_desc"); stringAdapter.toJson(writer, value.discountDesc)
        writer.name("is_bought"); booleanAdapter.toJson(writer, value.isBought)
        writer.name("expiry_time"); intAdapter.toJson(writer, value.expiryTime)
        writer.name("average_reduction"); stringAdapter.toJson(writer, value.averageReduction)
        writer.name("total_reduction_coin"); intAdapter.toJson(writer, value.totalReductionCoin)
        writer.name("total_reduction_replace_text"); stringAdapter.toJson(writer, value.totalReplaceText)
        writer.name("buy_image_url"); stringAdapter.toJson(writer, value.buyImageUrl)
        writer.name("bought_image_url"); stringAdapter.toJson(writer, value.boughtImageUrl)
        writer.name("rule_desc"); stringAdapter.toJson(writer, value.ruleDesc)
        writer.name("discount_rank"); listOfDiscountRankModelAdapter.toJson(writer, value.discountRank)
        writer.name("privileges"); listOfPrivilegeModelAdapter.toJson(writer, value.privileges)
        writer.name("banner"); dialogRecommendBannerModelAdapter.toJson(writer, value.banner)
        writer.name("tj"); storeRecommendModelAdapter.toJson(writer, value.recommends)
        writer.endObject()
    }

    /**
     * The capacity of 45 equals the length of the fixed label, so the builder never grows.
     */
    override fun toString(): String = buildString(45) { append("GeneratedJsonAdapter(DiscountDetailInfoModel)") }
}
