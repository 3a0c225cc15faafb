/*
 * Reads and writes UpdateBookListModel as a JSON object with a string title and a list of
 * BookModel. fromJson records each known key into a local and clears its bit in mask0, skipping
 * unknown keys. If both bits are cleared, the primary constructor is called; otherwise the
 * reflected defaults constructor is used, with mask0 marking the absent properties. toJson writes
 * title and then list, handing the list to the list adapter.
 */
package com.elritix.data.network.model

import com.facebook.appevents.i_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import rd.JsonUtil
import java.lang.reflect.Constructor

class UpdateBookListModelJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateBookListModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "list")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")
    private val listOfBookModelAdapter: JsonAdapter<List<BookModel>> = moshi.adapter(
        i_2.o(List::class.java, BookModel::class.java), emptySet(), "list")

    @Volatile
    private var constructorRef: Constructor<UpdateBookListModel>? = null

    override fun fromJson(reader: JsonReader): UpdateBookListModel {
        var title: String? = null
        var list: List<BookModel>? = null
        // Bit 0 tracks title and bit 1 tracks list; a bit still set after the loop means that key
        // never appeared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("title", "title",
                            reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // A JSON null list throws instead of falling back to a default, just as a null
                    // title does.
                    list = listOfBookModelAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("list", "list",
                            reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // All properties read: primary constructor; otherwise the defaults constructor fills the rest
        return if (mask0 == 0xfffffffc.toInt()) {
            @Suppress("UNCHECKED_CAST")
            UpdateBookListModel(title as String, list as List<BookModel>)
        } else {
            // Cached after the first lookup; its parameters are the two properties, then the mask
            // int and the marker type.
            val localConstructor: Constructor<UpdateBookListModel> = this.constructorRef
                ?: UpdateBookListModel::class.java.getDeclaredConstructor(
                    String::class.java, List::class.java, Integer.TYPE,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Example: an object with only title leaves mask0 at 0xfffffffd, so bit 1 stays set
            // and the constructor treats the list slot as not supplied.
            localConstructor.newInstance(title, list, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: UpdateBookListModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("list")
        listOfBookModelAdapter.toJson(writer, value_.list)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UpdateBookListModel)"
}
