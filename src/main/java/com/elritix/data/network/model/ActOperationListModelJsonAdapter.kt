/*
 * Converts a JSON object holding a "data" array of ActOperationModel and a "total" count into an
 * ActOperationListModel and back. fromJson records the two keys in a mask. When either key is
 * missing, it builds the model through a cached reflective defaults constructor so that the
 * missing property takes its declared default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ActOperationListModelJsonAdapter(moshi: Moshi) : JsonAdapter<ActOperationListModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "total")

    /**
     * The parameterized List type lets Moshi supply an adapter for the ActOperationModel elements.
     * A null "data" value throws instead of being stored.
     */
    private val listOfActOperationModelAdapter: JsonAdapter<List<ActOperationModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ActOperationModel::class.java,
            ),
            emptySet(),
            "list",
        )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "total",
    )

    @Volatile
    private var constructorRef: Constructor<ActOperationListModel>? = null

    override fun fromJson(reader: JsonReader): ActOperationListModel {
        var list: List<ActOperationModel>? = null
        var total: Int? = 0
        // Bit 0 stands for data and bit 1 for total, so 0xFFFFFFFC means both were read. A body
        // with only "total" leaves the mask at 0xFFFFFFFE. In that case list is passed as null and
        // the constructor substitutes its default.
        var mask: Int = 0xFFFFFFFF.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    list = listOfActOperationModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("list", "data", reader)

                    mask = mask and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "total",
                        "total",
                        reader,
                    )

                    mask = mask and 0xFFFFFFFD.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask == 0xFFFFFFFC.toInt()) {
            ActOperationListModel(list = list as List<ActOperationModel>, total = total as Int)
        } else {
            // The parameter types are List, the int total, the int mask and the marker, in that
            // order. The lookup runs once and its result is stored in constructorRef.
            val localConstructor = constructorRef ?: ActOperationListModel::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }

            localConstructor.newInstance(list, total, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ActOperationListModel?) {
        // Null models are refused here; wrap with nullSafe() to write JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        listOfActOperationModelAdapter.toJson(writer, value.list)

        writer.name("total")
        intAdapter.toJson(writer, value.total)

        writer.endObject()
    }

    /**
     * Capacity 43 equals 21 + 21 + 1, the lengths of "GeneratedJsonAdapter(",
     * "ActOperationListModel" and ")".
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ActOperationListModel").append(')')
    }
}
