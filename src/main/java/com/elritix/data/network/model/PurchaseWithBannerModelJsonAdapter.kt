/*
 * Converts PurchaseWithBannerModel to and from a JSON object holding a data list of products and
 * an optional banner. The list goes through a Moshi adapter for List<PurchaseProductModel>, and
 * the banner through a LinkBannerModel adapter. fromJson records the keys it saw in a two-bit
 * mask. It uses the direct constructor only when both keys arrived, and otherwise falls back to a
 * cached reflective constructor that fills in defaults.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import rd.JsonUtil

public class PurchaseWithBannerModelJsonAdapter(moshi: Moshi) : JsonAdapter<PurchaseWithBannerModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "banner")
    /**
     * Built from a parameterized List type so each element is parsed as a PurchaseProductModel.
     */
    private val listOfPurchaseProductModelAdapter: JsonAdapter<List<PurchaseProductModel>?> = moshi.adapter<List<PurchaseProductModel>?>(Types.newParameterizedType(List::class.java, PurchaseProductModel::class.java), emptySet(), "data")

    private val nullableLinkBannerModelAdapter: JsonAdapter<LinkBannerModel?> = moshi.adapter<LinkBannerModel?>(LinkBannerModel::class.java, emptySet(), "banner")

    @Volatile
    private var constructorRef: Constructor<PurchaseWithBannerModel>? = null

    override fun fromJson(reader: JsonReader): PurchaseWithBannerModel {
        reader.beginObject()
        var data_: List<PurchaseProductModel>? = null
        var banner: LinkBannerModel? = null
        // Each property read from JSON clears its bit; set bits mark constructor defaults
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // A JSON null for data throws. A missing data key instead leaves data_ null
                    // with its bit set, so the defaults constructor handles it.
                    data_ = this.listOfPurchaseProductModelAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("data_", "data", reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    // No null check here: an explicit JSON null banner is accepted and still
                    // clears bit 1, so it overrides any default with null.
                    banner = this.nullableLinkBannerModelAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both properties present: use the primary constructor
        if (mask0 == -4) {
            return PurchaseWithBannerModel(data_ as List<PurchaseProductModel>, banner)
        } else {
            // The type list must match the constructor's two property types followed by the Int
            // mask and the marker; a change to either property's type breaks the lookup.
            val localConstructor: Constructor<PurchaseWithBannerModel> = this.constructorRef
                ?: PurchaseWithBannerModel::class.java.getDeclaredConstructor(
                    List::class.java, LinkBannerModel::class.java,
                    Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // mask0 marks the absent properties to default, and the trailing null fills the marker
            // parameter.
            return localConstructor.newInstance(data_, banner, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PurchaseWithBannerModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        this.listOfPurchaseProductModelAdapter.toJson(writer, value_.data)
        writer.name("banner")
        this.nullableLinkBannerModelAdapter.toJson(writer, value_.banner)
        writer.endObject()
    }

    public override fun toString(): String {
        return "GeneratedJsonAdapter(PurchaseWithBannerModel)"
    }
}
