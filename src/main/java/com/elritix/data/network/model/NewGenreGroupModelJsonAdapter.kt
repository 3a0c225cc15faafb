/*
 * Converts NewGenreGroupModel to and from a JSON object with keys "item" and "title" through
 * Moshi. Reading tracks which keys appeared in a bit mask: when both appeared the model is built
 * directly, otherwise a reflected constructor, cached for later calls, receives the mask so the
 * model's defaults fill the gaps. Writing always emits both keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class NewGenreGroupModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NewGenreGroupModel>() {
    @Volatile
    private var constructorRef: Constructor<NewGenreGroupModel>? = null

    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "item",
            "title",
        )
    /**
     * Delegates each list element to whatever adapter Moshi has for NewGenreItemModel.
     */
    private val listOfNewGenreItemModelAdapter: JsonAdapter<List<NewGenreItemModel>> =
        moshi.adapter<List<NewGenreItemModel>>(
            Types.newParameterizedType(List::class.java, NewGenreItemModel::class.java),
            emptySet(),
            "item",
        )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "title")

    override fun toString(): String =
        buildString(40) { append("GeneratedJsonAdapter(NewGenreGroupModel)") }

    override fun fromJson(reader: JsonReader): NewGenreGroupModel {
        reader.beginObject()
        // Null here means not seen yet; the mask records presence, since a JSON null throws.
        var item: List<NewGenreItemModel>? = null
        var title: String? = null
        // A cleared bit marks a property that was present in the JSON.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    item =
                        listOfNewGenreItemModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "item",
                            "item",
                            reader,
                        )
                    // Clears bit 0, the position this property has in the mask.
                    mask = mask and 1.inv()
                }

                1 -> {
                    title =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "title",
                            "title",
                            reader,
                        )
                    mask = mask and 2.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 and 1 cleared is binary ...11111100, which is -4, so this branch runs
        // only when both keys were read and both casts succeed.
        if (mask == -4) {
            return NewGenreGroupModel(
                item = item as List<NewGenreItemModel>,
                title = title as String,
            )
        }
        // Missing properties are filled by the model's default-argument constructor.
        val localConstructor =
            constructorRef
                ?: NewGenreGroupModel::class.java.getDeclaredConstructor(
                    List::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
        // The mask's set bits tell the constructor which arguments to replace with defaults; for
        // example, with only "title" present the mask is -2, bit 0 stays set, and item takes its
        // default.
        return localConstructor.newInstance(item, title, mask, null)
    }

    override fun toJson(
        writer: JsonWriter,
        value: NewGenreGroupModel?,
    ) {
        // Only non-null models can be written; wrap with nullSafe() to write a JSON null.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("item")
        // The list is written through the same delegate used for reading, so each element
        // round-trips through the NewGenreItemModel adapter.
        listOfNewGenreItemModelAdapter.toJson(writer, value.item)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }
}
