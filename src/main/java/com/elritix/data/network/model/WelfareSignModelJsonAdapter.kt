/*
 * Converts WelfareSignModel to and from a JSON object with the keys list, background_url,
 * today_premium, tomorrow_premium and today_date. fromJson reads the keys in any order and clears
 * one mask bit for each key it sees. If all five keys arrived, it calls the primary constructor;
 * otherwise it calls the default-argument constructor through reflection, so absent keys take the
 * class's declared defaults. toJson writes all five keys in a fixed order. List and string values
 * go through adapters that are requested from the Moshi instance once, when the adapter is built.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import rd.JsonUtil

class WelfareSignModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WelfareSignModel>() {
    /**
     * selectName returns the position of a key in this table, so positions 0 to 4 must stay
     * aligned with the when branches and with bits 0 to 4 of the mask.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list", "background_url",
	    "today_premium", "tomorrow_premium", "today_date")

    private val listOfWelfareSignListModelAdapter: JsonAdapter<List<WelfareSignListModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, WelfareSignListModel::class.java),
            emptySet(), "welfareSignList")

    /**
     * One String adapter serves all four string fields; the bgCover name only labels the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "bgCover")

    /**
     * Filled by the first fromJson call that meets a missing key and reused after that; volatile
     * so a constructor stored by one thread is seen by the others.
     */
    @Volatile
    private var constructorRef: Constructor<WelfareSignModel>? = null

    override fun fromJson(reader: JsonReader): WelfareSignModel {
        var welfareSignList: List<WelfareSignListModel>? = null
        var bgCover: String? = null
        var todayPremium: String? = null
        var tomorrowPremium: String? = null
        var todayDate: String? = null
	    // Starts with every bit set, and each recognized key clears its own bit, so a bit still
	    // set among the low five means that key never appeared. A repeated key overwrites the
	    // earlier value and clears the same bit again.
	    var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> 
	                {
	                // A JSON null for a key that is present is rejected rather than replaced by
	                // the default.
	                welfareSignList = listOfWelfareSignListModelAdapter.fromJson(reader) ?:
		                throw JsonUtil.unexpectedNull("welfareSignList", "list", reader)
		            mask0 = mask0 and 0xfffffffe.toInt()
	            }
                1 -> 
	                {
	                bgCover = stringAdapter.fromJson(reader) ?:
		                throw JsonUtil.unexpectedNull("bgCover", "background_url", reader)
		            mask0 = mask0 and 0xfffffffd.toInt()
	            }
                2 -> 
	                {
	                todayPremium = stringAdapter.fromJson(reader) ?:
		                throw JsonUtil.unexpectedNull("todayPremium", "today_premium", reader)
		            mask0 = mask0 and 0xfffffffb.toInt()
	            }
                3 -> 
	                {
	                tomorrowPremium = stringAdapter.fromJson(reader) ?:
		                throw JsonUtil.unexpectedNull("tomorrowPremium", "tomorrow_premium", reader)
		            mask0 = mask0 and 0xfffffff7.toInt()
	            }
                4 -> 
	                {
	                todayDate = stringAdapter.fromJson(reader) ?:
		                throw JsonUtil.unexpectedNull("todayDate", "today_date", reader)
		            mask0 = mask0 and 0xffffffef.toInt()
	            }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: when all five keys are present, bits 0 to 4 of -1 are cleared, giving
        // 0xffffffe0, so the casts below cannot fail. If today_date is missing, bit 4 stays set,
        // mask0 is 0xfffffff0 and the else branch runs.
        return if (mask0 == 0xffffffe0.toInt()) {
            // All parameters are present
            WelfareSignModel(
                welfareSignList as List<WelfareSignListModel>,
                bgCover as String,
                todayPremium as String,
                tomorrowPremium as String,
                todayDate as String
            )
        } else {
            // The signature is the five field types, then the int mask, then the marker type
            // Kotlin adds to default-argument constructors. A set mask bit makes that parameter
            // take its declared default, so the null passed for an absent field is ignored.
            val localConstructor: Constructor<WelfareSignModel> =
                this.constructorRef ?:
                    WelfareSignModel::class.java.getDeclaredConstructor(List::class.java,
		            String::class.java, String::class.java, String::class.java, String::class.java,
		            Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            localConstructor.newInstance(
                welfareSignList,
                bgCover,
                todayPremium,
                tomorrowPremium,
                todayDate,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws instead of being written as JSON null, and all five keys are written
     * even when they hold their defaults.
     */
    override fun toJson(writer: JsonWriter, value_: WelfareSignModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfWelfareSignListModelAdapter.toJson(writer, value_.welfareSignList)
        writer.name("background_url")
        stringAdapter.toJson(writer, value_.bgCover)
        writer.name("today_premium")
        stringAdapter.toJson(writer, value_.todayPremium)
        writer.name("tomorrow_premium")
        stringAdapter.toJson(writer, value_.tomorrowPremium)
        writer.name("today_date")
        stringAdapter.toJson(writer, value_.todayDate)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WelfareSignModel)"
}
